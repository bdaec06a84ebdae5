/*
 * Comment list response with String totals and a list of Topic entries. CoachDetail and
 * ProjectInfo reuse Topic for their own comment lists.
 */
package com.oblevik.learntodrive.model.trainee;

import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class TopicList extends BaseResp {
    public static class Topic {
        public String usrid;
        public String name;
        public String headurl;
        public long time;
        public String content;
        public String score;
    }

    public String commentstotal;//总评论数
	public String commentspoint; // 总得分

    public List<Topic> commentslist;

}
