/*
 * Reads the server reply to an avatar upload: it parses the JSON and takes data.myimg, and only
 * when the parsed code is 0 and that URL is not empty does it report success and load the image,
 * rounded, into CoachMeFragment's header view.
 */
package com.oblevik.learntodrive.coach.home;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblevik.util2.ImageOptions;
import com.oblevik.util2.ToastUtils;
import com.oblevik.common.upload.UploadCallback;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiUtils;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.api.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback implements UploadCallback {

	final CoachMeFragment owner;
	
	AvatarUploadCallback(CoachMeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onResult(String result) {
		// A failed upload passes no reply.
		if (ApiUtils.isEmpty(result)) {
			ToastUtils.show("上传失败");
			return;
		}
		// Both stay null when the reply is not valid JSON, and imgUrl stays null when there is no
		// data object.
		JSONObject json = null;
		String imgUrl = null;
		try {
			json = new JSONObject(result);
			JSONObject data = json.optJSONObject("data");
			if (data != null) {
				imgUrl = data.optString("myimg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		if (ResponseParser.parseJson(json, "").getCode() == 0 && !ApiUtils.isEmpty(imgUrl)) {
			ToastUtils.show("上传成功");
			// The header view may not exist yet, in which case only the toast is shown.
			if (owner.headerImage != null) {
				ImageLoader.getInstance().displayImage(
						RequestBuilder.toFullUrl(imgUrl), owner.headerImage,
						ImageOptions.roundedOptions(R.drawable.ic_default_me, 360));
			}
		} else {
			ToastUtils.show("上传失败");
		}
	}

}
