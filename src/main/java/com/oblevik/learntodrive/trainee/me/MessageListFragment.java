/*
 * Shows the trainee's messages. When the view is created the cached list is loaded and shown at
 * once, then a network fetch runs whose callback puts new messages in front, refreshes the list
 * and saves them. refreshList creates the adapter on first use and afterwards passes the current
 * list to it, and item clicks mark messages viewed.
 */
package com.oblevik.learntodrive.trainee.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.model.trainee.MessageList.Message;
import com.oblevik.learntodrive.trainee.store.MessageStore;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends BaseFragment {

    private ListView listView;
    MessageListAdapter adapter;
    MessageStore messageCache;
    /**
     * Replaced wholesale by loadCachedMessages, so after that the adapter must be given the list
     * again through setItems.
     */
    List<Message> messages = new ArrayList();

    private void loadCachedMessages() {
        this.messages = this.messageCache.loadMessages();
        refreshList();
    }

    final void fetchMessages() {
        ApiService requester = ApiFactory.create(context);
        requester.getMessageList(new FetchMessagesCallback(this, requester));
    }

    final void refreshList() {
        // The adapter is created once per ListView with the current list; after that only its
        // items are swapped.
        if (this.listView.getAdapter() == null) {
            this.adapter = new MessageListAdapter(this, context, this.messages);
            this.listView.setAdapter(this.adapter);
        } else {
            this.adapter.setItems(this.messages);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_message, container, false);
        this.listView = (ListView) view.findViewById(R.id.list);
        this.listView.setOnItemClickListener(new MessageItemClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The store must exist before loadCachedMessages runs. Loading the cache before the fetch
        // matters: it replaces the messages list, so the fetched messages added later land in
        // front of it instead of being lost.
        this.messageCache = new MessageStore();
        loadCachedMessages();
        fetchMessages();
    }
}
