/*
 * Merges a fetched message list into MessageListFragment. On code 0 the new messages are put at
 * the front of the fragment's list, the list view is refreshed, and a non-empty batch is saved
 * through the fragment's message store. Code 10021 logs in again and refetches; other codes show
 * the server message.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.MessageList;
import com.oblevik.learntodrive.model.trainee.MessageList.Message;
import com.oblevik.util2.ToastUtils;

import java.util.List;

class FetchMessagesCallback implements Callback<MessageList> {

    final MessageListFragment owner;
    final ApiService requester;

    FetchMessagesCallback(MessageListFragment fragment, ApiService requester) {
        owner = fragment;
        this.requester = requester;
    }

    @Override
    public void onResult(MessageList result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            List<Message> resultMsgs = result.data;
            if (owner.messages != null && resultMsgs != null) {
                // Inserting at index 0 keeps fetched messages above the cached ones loaded
                // earlier.
                owner.messages.addAll(0, resultMsgs);
            }
            owner.refreshList();
            if (resultMsgs != null && resultMsgs.size() > 0) {
                owner.messageCache.saveMessages(resultMsgs);
            }

        } else if (errorCode == 10021) {
            // log in again, then retry the request
            requester.autoLogin(new FetchMessagesRetryLoginCallback(this));
        } else {
            ToastUtils.show(errorMsg);
        }
    }
}
