package com.oblevik.learntodrive.trainee.registration;

import com.b.a.b.g_2;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.ProjectInfo;
import com.oblevik.util.ImageOptions;
import com.oblevik.util.ToastUtils;

/**
 * Fills the class detail screen. Code 10021 logs in again, and LoginThenReloadCallback then
 * reloads.
 */
class ProjectInfoCallback implements Callback<ProjectInfo> {
    final RegistrationClassActivity activity;
    final ApiService retryCaller;

    ProjectInfoCallback(RegistrationClassActivity activity, ApiService retryCaller){
        this.activity = activity;
        this.retryCaller = retryCaller;
    }

    @Override
    public void onResponse(ProjectInfo response, int errCode, String errMsg) {
        if (errCode == 0) {
            activity.projectInfo = response;
            g_2.a().a(response.imgurl, activity.bigImage,
                    ImageOptions.forResource(R.drawable.ic_default_car));
            // Always shows two decimals, e.g. 1200.5 becomes "1200.50", in the default locale's
            // format.
            activity.priceView.setText(String.format("%.2f", response.price));
            activity.nameView.setText(response.name);
            activity.describeView.setText(response.desc);
        } else if (errCode == 10021) {
            // log in again, then reload
            retryCaller.autoLogin(new LoginThenReloadCallback(this));
        } else {
            ToastUtils.show(errMsg);
        }
    }
}
