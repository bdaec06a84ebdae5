/*
 * Points response with a total and a list of Score entries.
 */
package com.oblevik.learntodrive.model.trainee;

import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class ScoreList extends BaseResp {
    public static class Score{
	    /**
	     * All four parameters are Strings in an order unlike the fields, so swapped arguments
	     * still compile. brief comes first and time third.
	     */
	    public Score(String brief, String point, String time,
			String remainderpoint) {
		this.time = time;
		this.brief = brief;
		this.point = point;
		this.remainderpoint = remainderpoint;
	}

		public String time;
	    public String brief;
	    public String point;
	    public String remainderpoint;
    }
    public String totalpoint; // 总积分

    public List<Score> items;// 积分订单列表
}
