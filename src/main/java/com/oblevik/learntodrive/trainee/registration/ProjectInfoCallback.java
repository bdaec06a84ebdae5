/*
 * Receives the project detail for RegistrationClassActivity. On success it keeps the ProjectInfo
 * on the activity and fills the big image, price, name and description views. Error code 10021
 * starts an automatic login whose callback runs the detail load again, and any other error shows
 * its message as a toast.
 */
package com.oblevik.learntodrive.trainee.registration;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.ProjectInfo;
import com.oblevik.util2.ImageOptions;
import com.oblevik.util2.ToastUtils;

class ProjectInfoCallback implements Callback<ProjectInfo> {
    final RegistrationClassActivity activity;
    /**
     * API client used here only to start the re-login when the session error code comes back.
     */
    final ApiService retryCaller;

    ProjectInfoCallback(RegistrationClassActivity activity, ApiService retryCaller){
        this.activity = activity;
        this.retryCaller = retryCaller;
    }

    @Override
    public void onResult(ProjectInfo response, int errCode, String errMsg) {
        if (errCode == 0) {
            activity.projectInfo = response;
            ImageLoader.getInstance().displayImage(response.imgurl, activity.bigImage,
                    ImageOptions.placeholderOptions(R.drawable.ic_default_car));
            // Price is formatted to two decimals in the default locale, so 1200.5 becomes
            // "1200.50".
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
