package com.oblevik.learntodrive.model.common;

import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class CityList extends BaseResp {
    public List<BaseData> items;

    public static class BaseData {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
