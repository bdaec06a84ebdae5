/*
 * After the automatic login started by SubmitTopicCallback, stores the new user and calls
 * submitTopic with the same params map, which creates a new ApiService and callback; a failed
 * login only shows the message.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util2.ToastUtils;

class SubmitTopicRetryLoginCallback implements Callback<LoginUser> {

    final SubmitTopicCallback parent;

    SubmitTopicRetryLoginCallback(SubmitTopicCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(LoginUser result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            App.setCurrentUser(result);
            this.parent.owner.submitTopic(this.parent.params);
        } else {
            ToastUtils.show(errorMsg);
        }
    }
}
