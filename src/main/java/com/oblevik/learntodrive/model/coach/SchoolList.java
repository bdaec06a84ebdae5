/*
 * School lookup response: a BaseResp whose data list holds School entries made of an id and a
 * name.
 */
package com.oblevik.learntodrive.model.coach;

import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class SchoolList extends BaseResp {
    public List<School> data;

    public static class School {
        public String tid; // 驾校id
        public String name; // 驾校名称
    }

}
