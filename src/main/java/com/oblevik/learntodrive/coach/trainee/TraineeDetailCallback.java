/*
 * Fills TraineeDetailFragment's views from a TraineeDetail response. On error code 10021 it starts
 * an automatic login whose LoginRetryDetailCallback loads the detail again. Other errors only show
 * the message. It writes straight into the fragment's package-visible view fields, so those must
 * already be bound.
 */
package com.oblevik.learntodrive.coach.trainee;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblevik.util2.ImageOptions;
import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.coach.TraineeDetail;

class TraineeDetailCallback implements Callback<TraineeDetail> {

    final TraineeDetailFragment fragment;
    final ApiService apiService;

    TraineeDetailCallback(TraineeDetailFragment fragment, ApiService apiService) {
        this.fragment = fragment;
        this.apiService = apiService;
    }

    @Override
    public void onResult(TraineeDetail response, int error, String msg) {
        if (error == 0) {
            // The value 360 is passed to ImageOptions.roundedOptions as given.
            ImageLoader.getInstance().displayImage(response.imgurl, fragment.avatar,
                    ImageOptions.roundedOptions(R.drawable.ic_default_me, 360));
            fragment.name.setText(response.name);
            fragment.phone.setText(response.phone);
            // Age is shown with the suffix 岁, so 25 becomes 25岁.
            fragment.age.setText(response.age + "岁");
            // The gender icon sits at the right end of the name. Any sex value other than 男 gets
            // the female icon, and a null sex would throw here.
            if (response.sex.equals("男")) fragment.name.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.ic_coach_man, 0);
            else
                fragment.name.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_coach_female, 0);
            fragment.expiry.setText(response.expiry);
            fragment.subject.setText(response.subjectname);
            fragment.trainingTimes.setText(response.trainingtimes);
            fragment.address.setText(response.trainaddress);
            // This status text is what ModifyStatusClickListener later passes to the editor as its
            // starting value.
            fragment.status.setText(response.status);
        } else if (error == 10021) {
            apiService.autoLogin(new LoginRetryDetailCallback(this));
        } else {
            ToastUtils.show(msg);
        }
    }
}
