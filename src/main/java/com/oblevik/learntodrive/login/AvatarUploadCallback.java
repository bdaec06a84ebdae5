/*
 * Handles the server's reply to an avatar upload started from the profile-completion page. It
 * parses the reply as JSON and reads data.myimg. On success it toasts, then loads that path as a
 * rounded image into the page's avatar view. Otherwise it toasts the failure message.
 */
package com.oblevik.learntodrive.login;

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
    final LoginCompleteInfoActivity activity;

    AvatarUploadCallback(LoginCompleteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // A failed upload passes no reply.
        if (ApiUtils.isEmpty(result)) {
            ToastUtils.show("上传失败");
            return;
        }
        // Both start null, so a parse error falls through to the shared failure check below
        // instead of returning early.
        JSONObject json = null;
        String imagePath = null;
        try {
            json = new JSONObject(result);
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                imagePath = data.optString("myimg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A non-zero code counts as failure, and so does a missing or empty myimg. For example, a
        // reply with code 0 but no data object still shows the failure toast.
        if (ResponseParser.parseJson(json, "").getCode() != 0 || ApiUtils.isEmpty(imagePath)) {
            ToastUtils.show("上传失败");
        } else {
            ToastUtils.show("上传成功");
            // The success toast is shown whether or not the view exists; only the image load is
            // guarded.
            if (activity.avatarView != null) {
                // The myimg value is passed through toFullUrl before the loader fetches it.
                String portraitUrl = RequestBuilder.toFullUrl(imagePath);
                ImageLoader.getInstance().displayImage(portraitUrl, activity.avatarView, ImageOptions.roundedOptions(R.drawable.ic_default_me, 360));
            }
        }
    }
}
