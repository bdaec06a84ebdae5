/*
 * Coach home-page response holding three lists of one shared Data record plus a forum link, with
 * toString printing all four.
 */
package com.oblevik.learntodrive.model.coach;

import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class CoachHomePage extends BaseResp {
    public List<Data> infos;
    public List<Data> orders;
    public List<Data> mytodoes;

    @Override
    public String toString() {
        return "CoachHomePage [infos=" + infos + ", orders=" + orders + ", mytodoes=" + mytodoes + ", forumurl=" + forumurl + "]";
    }

    public String forumurl;
    
    /**
     * Every entry of infos, orders and mytodoes uses this same shape.
     */
    public static class Data {
        public long time;
        public String place;
        public String event;
        public String target;
        public String dataid;
    }
}
