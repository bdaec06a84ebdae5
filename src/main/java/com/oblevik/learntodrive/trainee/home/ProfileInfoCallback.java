/*
 * Receives the user-info reply for ProfileFragment and fills its avatar, nickname, points and
 * balance from the data object. Error code 10021 starts an auto-login, and
 * ProfileLoginRetryCallback then reloads the info. Any other error shows the server's message.
 */
package com.oblevik.learntodrive.trainee.home;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblevik.util2.ImageOptions;
import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.TraineePersonInfo;

import org.json.JSONObject;

class ProfileInfoCallback implements Callback<JSONObject> {
    final ProfileFragment profileFragment;
    final ApiService loader;

    ProfileInfoCallback(ProfileFragment fragment, ApiService loader) {
        this.profileFragment = fragment;
        this.loader = loader;
    }

    @Override
    public void onResult(JSONObject result, int errorCode, String errorMessage) {
        if (errorCode == 0) {// Request okay
            JSONObject data = result.optJSONObject("data");

            // A successful reply without data leaves the page and personInfo unchanged.
            if (data == null) {
                ToastUtils.show(profileFragment.context, "数据为空");
                return;
            }

            // Stored on the fragment so ProfileClickListener can pass it to MeContainerActivity.
            profileFragment.personInfo = new com.google.gson.Gson().fromJson(data.toString(), TraineePersonInfo.class);

            // headurl is loaded as given, with the same rounded default avatar used after an
            // upload.
            ImageLoader.getInstance().displayImage(profileFragment.personInfo.headurl,
                    profileFragment.headerImage, ImageOptions.roundedOptions(R.drawable.ic_default_me, 360));

            profileFragment.nameText.setText(profileFragment.personInfo.nick);
            profileFragment.scoreText.setText("积分：" + profileFragment.personInfo.point);
            profileFragment.moneyText.setText("账户余额：" + profileFragment.personInfo.balance);

        } else if (errorCode == 10021) {// try auto login
            // The retry callback keeps this callback only so it can reach the fragment.
            loader.autoLogin(new ProfileLoginRetryCallback(this));

        } else {// Request failed now.
            ToastUtils.show(errorMessage);
        }
    }
}
