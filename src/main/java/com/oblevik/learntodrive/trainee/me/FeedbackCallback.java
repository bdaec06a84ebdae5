/*
 * Handles the server's answer to a feedback submission. Code 0 shows a toast and closes the host
 * through the fragment, and code 10021 makes the kept ApiService log in again with a retry
 * callback. Other codes show the server message. The text is kept so the retry can send it
 * unchanged.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.util2.ToastUtils;

import org.json.JSONObject;

class FeedbackCallback implements Callback<JSONObject> {

    final FeedbackFragment owner;
    final ApiService requester;
    final String content;

    FeedbackCallback(FeedbackFragment fragment, ApiService requestor, String content) {
        this.owner = fragment;
        this.requester = requestor;
        this.content = content;
    }

    @Override
    public void onResult(JSONObject result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            ToastUtils.show("反馈成功!");
            this.owner.finishHost();
        } else if (errorCode == 10021) {
            // log in again, then retry the request
            this.requester.autoLogin(new FeedbackRetryLoginCallback(this));
        } else {
            ToastUtils.show(errorMsg);
        }
    }
}
