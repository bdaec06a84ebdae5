/*
 * Turns the raw text reply of an avatar upload into UI feedback. An empty reply fails at once;
 * otherwise the JSON is parsed and the image path is read from its data object. Only a parsed code
 * of 0 with a non-empty path counts as success, which shows a toast and loads the image, rounded,
 * into the owning fragment's avatar view.
 */
package com.oblevik.learntodrive.trainee.me;

import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblevik.common.upload.UploadCallback;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.api.ResponseParser;
import com.oblevik.util2.ImageOptions;
import com.oblevik.util2.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback implements UploadCallback {

    final UserInfoFragment fragment;

    AvatarUploadCallback(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String response) {
        // A failed upload passes no reply.
        if (TextUtils.isEmpty(response)) {
            ToastUtils.show("上传失败");
            return;
        }
        JSONObject jObj = null;
        // Stays null when parsing throws or the data object is absent, which sends the check below
        // to the failure branch.
        String url = null;
        try {
            jObj = new JSONObject(response);
            JSONObject data = jObj.optJSONObject("data");
            if (data != null)
                url = data.optString("myimg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (ResponseParser.parseJson(jObj, "").getCode() == 0 && !TextUtils.isEmpty(url)) {
            ToastUtils.show("上传成功");
            if (fragment.avatarView != null)
                ImageLoader.getInstance().displayImage(RequestBuilder.toFullUrl(url), fragment.avatarView, ImageOptions.roundedOptions(R.drawable.ic_default_me, 360));
        } else {
            ToastUtils.show("上传失败");
        }
    }
}
