/*
 * A reply carrying a list of lookup items, each stored in table tb_area.
 */
package com.oblevik.learntodrive.model.common;

import com.oblevik.db.orm.sqlite.mapping.annotation.Table;
import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class AreaList extends BaseResp {
    public List<BaseData> items;

    /**
     * Adds no fields: code, the id, and name come from CityList.BaseData.
     */
    @Table(name = "tb_area")
    public static class BaseData extends CityList.BaseData {
    }
}
