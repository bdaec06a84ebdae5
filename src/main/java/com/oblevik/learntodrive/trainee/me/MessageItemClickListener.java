/*
 * Marks the tapped message as viewed and tells the fragment's adapter to redraw, which makes
 * MessageListAdapter switch that row to its grey text colours.
 */
package com.oblevik.learntodrive.trainee.me;

import android.view.View;
import android.widget.AdapterView;

import com.oblevik.learntodrive.model.trainee.MessageList.Message;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageListFragment fragment;

    MessageItemClickListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ((Message) adapterView.getAdapter().getItem(position)).setViewed(true);
        fragment.adapter.notifyDataSetChanged();
    }
}
