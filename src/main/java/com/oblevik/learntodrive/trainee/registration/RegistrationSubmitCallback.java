/*
 * Handles the result of submitting a registration from RegistrationDetailActivity. On success it
 * starts a WeChat payment with the returned JSON when that option is selected; otherwise it opens
 * home and shows a notice whose confirm button also opens home. Error code 10021 logs in again and
 * resubmits the kept params, and other errors show a toast.
 */
package com.oblevik.learntodrive.trainee.registration;

import java.util.Map;

import org.json.JSONObject;

import com.oblevik.learntodrive.AppUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.wxapi.WxPayHandler;
import com.oblevik.util2.ToastUtils;
import com.oblevik.dialog.MessageDialog;

class RegistrationSubmitCallback implements Callback<JSONObject> {
    final RegistrationDetailActivity activity;
    final ApiService retryCaller;
    /**
     * Submission parameters, kept so that LoginThenSubmitCallback can send them again after
     * re-login.
     */
    final Map params;

    RegistrationSubmitCallback(RegistrationDetailActivity activity, ApiService retryCaller, Map params){
        this.activity = activity;
        this.retryCaller = retryCaller;
        this.params = params;
    }

    @Override
    public void onResult(JSONObject data, int errCode, String errMsg) {
        if (errCode == 0) {
            if (activity.weixinPayView.isSelected()) {
                WxPayHandler wxPayHandler = new WxPayHandler(activity.context);
                wxPayHandler.pay(data);
            } else {
                AppUtils.openHome(activity);
                MessageDialog.show(activity.context, "公司将在24小时内审核通过方能选择教练", new ConfirmDialogCallback(this), "确定");
            }
        } else if (errCode == 10021) {
            // log in again, then submit once more
            retryCaller.autoLogin(new LoginThenSubmitCallback(this));
        } else {
            ToastUtils.show(errMsg);
        }
    }
}
