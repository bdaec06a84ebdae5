/*
 * Binds each Message to a row of item_list_message, filling title, sender, content and formatted
 * time, each coloured by whether the message has been viewed.
 */
package com.oblevik.learntodrive.trainee.me;

import android.content.Context;
import android.graphics.Color;

import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.MessageList.Message;
import com.oblevik.util.DateUtils;

import java.util.List;

final class MessageListAdapter extends ItemAdapter<Message> {

    final MessageListFragment fragment;

    public MessageListAdapter(MessageListFragment fragment, Context context, List<Message> messages) {
        super(context, messages, R.layout.item_list_message);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder helper, Message item, int pos) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_name, item.getSender());
        helper.setText(R.id.tv_brief, item.getContent());
        helper.setText(R.id.tv_time, DateUtils.formatMillis(item.getTime()));

        // Viewed rows use one grey for all four fields. Unviewed rows use black for title and
        // sender and darker greys for the brief and time, so a tap handled by
        // MessageItemClickListener visibly changes the row.
        if (item.isViewed()) {
            helper.setTextColor(R.id.tv_title, Color.parseColor("#919191"));
            helper.setTextColor(R.id.tv_name, Color.parseColor("#919191"));
            helper.setTextColor(R.id.tv_brief, Color.parseColor("#919191"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#919191"));
        } else {
            helper.setTextColor(R.id.tv_title, Color.BLACK);
            helper.setTextColor(R.id.tv_name, Color.BLACK);
            helper.setTextColor(R.id.tv_brief, Color.parseColor("#676666"));
            helper.setTextColor(R.id.tv_time, Color.parseColor("#5b5a5a"));
        }
    }
}
