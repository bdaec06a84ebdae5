/*
 * A reply that carries a list of messages, and a Message row type that DbHelper stores in
 * tb_message, keyed by tid.
 */
package com.oblevik.learntodrive.model.trainee;

import com.oblevik.db.orm.sqlite.mapping.annotation.Column;
import com.oblevik.db.orm.sqlite.mapping.annotation.Id;
import com.oblevik.db.orm.sqlite.mapping.annotation.Table;
import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class MessageList extends BaseResp {
    public List<Message> data;

    @Table(name = "tb_message")
    public static class Message {
        /**
         * This is the primary key, so DbHelper's save replaces any row with the same tid and
         * refuses a message whose tid is null.
         */
        @Id
        private String tid;

        @Column
        private String title;

        @Column
        private String sender;

        @Column
        private String content;

        @Column
        private long time;

        // Set on this device only; the server never sends it.
        @Column
        private boolean viewed;

        public String getTitle() {
            return title;
        }

        public String getSender() {
            return sender;
        }

        public String getContent() {
            return content;
        }

        public long getTime() {
            return time;
        }

        public boolean isViewed() {
            return viewed;
        }

        /**
         * DbHelper's save replaces the whole row by tid, so saving a newly fetched copy puts
         * viewed back to false unless it is set on that copy first.
         */
        public void setViewed(boolean viewed) {
            this.viewed = viewed;
        }
    }
}
