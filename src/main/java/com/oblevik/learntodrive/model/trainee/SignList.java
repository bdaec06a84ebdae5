/*
 * Sign list response. Each Sign pairs an order id and a qrid with display text for the coach,
 * item, time and venue.
 */
package com.oblevik.learntodrive.model.trainee;

import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class SignList extends BaseResp {
    public static class Sign{
        public String orderid;
        public String qrid;
        public String coachname;
        public String item;
        public String time;
        public String venuesaddress;
    }
    public List<Sign> data;

}
