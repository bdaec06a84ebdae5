/*
 * Handles the server's reply to an approval. Success and ordinary errors become toasts. The
 * not-logged-in code instead runs an automatic login, and its callback resubmits the same
 * parameters through the owning fragment.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;

import java.util.Map;

import org.json.JSONObject;

class ApproveCallback implements Callback<JSONObject> {

    final CoachTodoFragment fragment;
    final ApiService request;
    /**
     * Kept so that ReloginApproveCallback can resubmit the identical request after a successful
     * login.
     */
    final Map params;

    ApproveCallback(CoachTodoFragment fragment, ApiService request, Map params) {
        this.fragment = fragment;
        this.request = request;
        this.params = params;
    }

    @Override
    public void onResult(JSONObject response, int errno, String error) {
        if (errno == 0) {
            ToastUtils.show("审批成功");
        } else if (errno == 10021) { // 未登录
            request.autoLogin(new ReloginApproveCallback(this));
        } else {
            ToastUtils.show(error);
        }
    }
}
