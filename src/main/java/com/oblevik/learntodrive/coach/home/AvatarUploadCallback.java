package com.oblevik.learntodrive.coach.home;

import com.b.a.b.ImageLoader;
import com.oblevik.ui.ImageOptions;
import com.oblevik.ui.ToastUtils;
import com.oblevik.common.upload.UploadCallback;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.AppUtils;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.api.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads data.myimg from the upload response and shows the new avatar.
 */
class AvatarUploadCallback implements UploadCallback {

	final CoachMeFragment owner;
	
	AvatarUploadCallback(CoachMeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(String result) {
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
		
		// Success needs code 0 and a non-empty image URL; anything else counts as a failed upload.
		if (ResponseParser.parseJson(json, "").getCode() == 0 && !AppUtils.isEmpty(imgUrl)) {
			ToastUtils.show("上传成功");
			if (owner.headerImage != null) {
				ImageLoader.getInstance().displayImage(
						RequestBuilder.toFullUrl(imgUrl), owner.headerImage,
						ImageOptions.create(R.drawable.ic_default_me, 360));
			}
		} else {
			ToastUtils.show("上传失败");
		}
	}

}
