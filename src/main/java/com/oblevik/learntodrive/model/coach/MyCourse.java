/*
 * Coach schedule response. Each Train is one session with its time span, its price and the
 * OrderTrainee bookings that share it.
 */
package com.oblevik.learntodrive.model.coach;

import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class MyCourse extends BaseResp{

	public static class Train{
		public static class OrderTrainee{
			public String phone;   //电话
			public String itemname;//项目名称
			public String orderid;//订单ID
			public String traineeid;//学员ID
			public String traineename;//学员名
		}
		
		public List<OrderTrainee> infos;//同一顺序的同学
		public String price;
		public String begintime;//开始时间
		public String endtime;//结束时间
		public String tid; //ID
		public String date; //日期
		/**
		 * status is an int, while every other Train field is a String or a list.
		 */
		public int status;
	}
	public List<Train> data;//行程明细
}
