/*
 * Fills the coach detail views of ChangeCoachFragment from a CoachDetail reply. Code 0 writes each
 * field into the fragment's views, and code 10021 hands this callback, with its day, to an
 * automatic login. Any other code shows the server's message.
 */
package com.oblevik.learntodrive.trainee.me;

import android.text.TextUtils;

import com.oblevik.util2.ImageOptions;
import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.CoachDetail;
import com.oblevik.util.NumberUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Fills the coach detail views from the server reply; keeps the day so the same request can be
 * made again after a login.
 */
class CoachDetailCallback implements Callback<CoachDetail> {

    final ChangeCoachFragment fragment;
    final int day;

    CoachDetailCallback(ChangeCoachFragment fragment, int day) {
        this.fragment = fragment;
        this.day = day;
    }

    @Override
    public void onResult(CoachDetail result, int errorCode, String errorMsg) {
        if (errorCode == 0) {
            ImageLoader.getInstance().displayImage(result.simageurl, fragment.headerImage, ImageOptions.roundedOptions(R.drawable.ic_default_coach, 360));
            // An empty or missing sex value takes the same image as "F".
            if (TextUtils.isEmpty(result.sex) || result.sex.equals("F")) {
                fragment.sexImage.setImageResource(R.drawable.ic_man);
            } else {
                fragment.sexImage.setImageResource(R.drawable.ic_female);
            }
            // The score arrives as text and is parsed to a whole number of stars, with 0 given as
            // the default.
            int star = NumberUtils.parseInt(result.score, 0);
            fragment.ratingBar.setRating(star);
            fragment.nameText.setText(result.name);
            fragment.fromText.setText("籍贯:" + result.hometown);
            fragment.yearsText.setText("教龄:" + result.coarchyears);
            fragment.distanceText.setText("距离:" + result.distance);
            fragment.describeText.setText(result.describe);
            fragment.languageText.setText(result.language);
            fragment.cardIdText.setText("教学证号: " + result.coarchno);
            fragment.traineeCountText.setText("带教人数：" + result.traineecount);
            fragment.passPercentText.setText("合格率/月：" + result.passrate);
            // The number is appended to the view's existing text rather than replacing it. It is
            // also set as the tag, the same tag form that CallClickListener reads when dialing.
            fragment.phoneText.append("手机号码：" + result.telephone);
            fragment.phoneText.setTag(result.telephone);
        }else if (errorCode == 10021) {
            // log in again, then retry the request
            fragment.loader.autoLogin(new CoachDetailRetryLoginCallback(this));
        } else {
            ToastUtils.show(errorMsg);
        }
    }
}
