package com.oblevik.learntodrive.model.common;

import com.oblevik.db.orm.sqlite.mapping.annotation.Column;
import com.oblevik.db.orm.sqlite.mapping.annotation.Id;
import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class CityList extends BaseResp {
    public List<BaseData> items;

    /**
     * A lookup item; the stored lists' items (areas, languages, service models, training modes)
     * extend it, each in a table of its own.
     */
    public static class BaseData {
        /**
         * code is the primary key, so saving an item whose code is already stored replaces that
         * row.
         */
        @Id
        private String code;

        @Column
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
