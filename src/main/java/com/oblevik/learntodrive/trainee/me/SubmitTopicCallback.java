/*
 * Handles the reply to a topic comment. Code 0 shows a toast and finishes the host activity if the
 * fragment is still attached, code 10021 logs in again on the kept ApiService, and other codes
 * show the server message. The params map is kept for the retry.
 */
package com.oblevik.learntodrive.trainee.me;

import java.util.Map;

import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.util2.ToastUtils;

import org.json.JSONObject;

class SubmitTopicCallback implements Callback<JSONObject> {

    final WriteTopicFragment owner;
    final ApiService requester;
    final Map params;

    SubmitTopicCallback(WriteTopicFragment fragment, ApiService requester, Map params) {
        this.owner = fragment;
        this.requester = requester;
        this.params = params;
    }

    @Override
    public void onResult(JSONObject result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            ToastUtils.show("评论成功!");
            if (owner.getActivity() != null)
                owner.getActivity().finish();
        }else if (errorCode == 10021) {
            // log in again, then retry the request
            requester.autoLogin(new SubmitTopicRetryLoginCallback(this));
        } else {
            ToastUtils.show(errorMsg);
        }
    }
}
