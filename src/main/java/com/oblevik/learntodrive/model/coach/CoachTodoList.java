package com.oblevik.learntodrive.model.coach;

import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class CoachTodoList extends BaseResp {
    public List<Todo> data; // 待办明细

    public static class Todo {
        public String datatype;
        public String clockstr; // 倒计时标签
        /**
         * time and status are Strings here, not numbers.
         */
        public String time; // 事件时间
        public String dataid;
        public String name; // 事件关联的关键字段,如学员姓名，订单名，订单编号等
        public String tid; // 相关ID
        public String event; // 待办事件，如：报名、签到、签退等
        public String status; // 待办状态
    }
}
