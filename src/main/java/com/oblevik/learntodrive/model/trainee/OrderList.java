/*
 * Trainee order response. Each Order carries display fields, status flags and a nested PayInfo.
 */
package com.oblevik.learntodrive.model.trainee;

import com.google.gson.annotations.SerializedName;
import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class OrderList extends BaseResp {
    public List<Order> data;

    public static class Order {

        public String tid; // id
        public int action;
        public String ordername; // 订单名称
        public String orderbrice; // 简述
        public String venuesaddress;
        public String venuesname;

        public long ordertime;
        public int datatype;
        public String coachname; // 真实姓名

        public String date; // 年月日
        public String time; // 时间
        public String statusdesc; // 状态描述
        /**
         * prepayid also appears inside PayInfo; the two are separate fields.
         */
        public String prepayid;

        public String item; // 课程名称
        public boolean paid; // 是否已付款
        public boolean comment; 
        public boolean finish; // 订单是否结束
        public PayInfo payinfo; // 付款信息

        public static class PayInfo {
            @SerializedName("package")
            public String packageValue;
            public String timestamp;
            public String appid;
            public String sign;
            public String partnerid;
            public String prepayid;
            public String noncestr;
        }
    }
}
