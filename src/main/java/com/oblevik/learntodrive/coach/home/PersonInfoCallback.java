/*
 * Handles the coach profile response. On status 0 it parses the data object into CoachPersonInfo
 * with Gson, stores it on the fragment and fills the profile views from it. Status 10021 starts an
 * automatic login whose callback reloads the profile. Any other status shows the server's message.
 */
package com.oblevik.learntodrive.coach.home;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblevik.learntodrive.AppUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.coach.CoachPersonInfo;
import com.oblevik.util2.ImageOptions;
import com.oblevik.util2.ToastUtils;
import com.oblevik.util.Logger;

import org.json.JSONObject;

class PersonInfoCallback implements Callback<JSONObject> {
	
	final CoachMeFragment fragment;
	
	PersonInfoCallback(CoachMeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(JSONObject result, int statusCode, String message) {
		if (statusCode == 0) {
			JSONObject object = result.optJSONObject("data");
			// A success with no data object stops here and leaves the views as they were.
			if (object == null) {
				ToastUtils.show(fragment.context, "数据为空");
				return;
			}
			Logger.logMessage(object.toString());
			Gson parser = new Gson();
			fragment.personInfo = parser.fromJson(object.toString(), CoachPersonInfo.class);
			fragment.nameText.setText(fragment.personInfo.name);
			fragment.moneyText.setText(fragment.personInfo.balance);
			ImageLoader.getInstance().displayImage(
					fragment.personInfo.simgurl,
					fragment.headerImage,
					ImageOptions.roundedOptions(R.drawable.ic_default_me, 360));
			fragment.headerNameText.setText(fragment.personInfo.name);
			fragment.sexText.setText(AppUtils
					.getGenderText(fragment.personInfo.sex));
			// Hometown and city are joined with no separator, and a blank part becomes "", so
			// hometown "A" with an empty city gives "A".
			String from = TextUtils.isEmpty(fragment.personInfo.hometown) ? "" : fragment.personInfo.hometown;
			String city = TextUtils.isEmpty(fragment.personInfo.city) ? ""
					: fragment.personInfo.city;
			fragment.fromText.setText(from + city);
			// hidden 0 shows the visible label, and any other value shows the not-visible label.
			fragment.visibleText.setText(fragment.personInfo.hidden == 0 ? "可见" : "不可见");
			fragment.phoneText.setText(fragment.personInfo.mobilephone);
			fragment.languageText.setText(fragment.personInfo.language);
			fragment.teachAgeText.setText(fragment.personInfo.coarchyears);
			fragment.briefText.setText(fragment.personInfo.brief);
			fragment.schoolText.setText(fragment.personInfo.schoolname);
			fragment.addressText.setText(fragment.personInfo.venues);
			fragment.idCardText.setText(fragment.personInfo.idcardnumber);
			fragment.coachCardText.setText(fragment.personInfo.coarchcardno);
			fragment.carPlateText.setText(fragment.personInfo.carplateno);
			// Document images load only for a non-empty URL, so a blank URL keeps whatever the
			// view already shows. These URLs are used as returned, without the toFullUrl step that
			// onActivityResult applies.
			if (!TextUtils.isEmpty(fragment.personInfo.idcardurl)) {
				ImageLoader.getInstance().displayImage(
						fragment.personInfo.idcardurl,
						fragment.idCardImage,
						ImageOptions.defaultOptions());
			}
			if (!TextUtils.isEmpty(fragment.personInfo.coarchcardurl)) {
				ImageLoader.getInstance().displayImage(
						fragment.personInfo.coarchcardurl,
						fragment.coachCardImage,
						ImageOptions.defaultOptions());
			}
			if (!TextUtils.isEmpty(fragment.personInfo.carurl)) {
				ImageLoader.getInstance().displayImage(
						fragment.personInfo.carurl,
						fragment.carImage,
						ImageOptions.defaultOptions());
			}

		} else if (statusCode == 10021) {

			// LoginUserCallback calls loadPersonInfo again after a successful login, so the
			// profile request is retried once the session is renewed.
			fragment.api.autoLogin(new LoginUserCallback(this));

		} else {
			ToastUtils.show(message);
		}
	}
}
