/*
 * A reply of type BaseResp that carries items; each item has the fields of CityList.BaseData, but
 * DbHelper stores it in its own table, tb_tran_model.
 */
package com.oblevik.learntodrive.model.common;

import com.oblevik.db.orm.sqlite.mapping.annotation.Table;
import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class TranModelList extends BaseResp {
    public List<BaseData> items;

    @Table(name = "tb_tran_model")
    public static class BaseData extends CityList.BaseData {
    }
}
