/*
 * Handles the server reply after ImagePicker uploads a new profile photo. It parses the JSON and
 * reads the stored image path from data.myimg. On success it shows a toast and loads the image
 * into the ProfileFragment header as a rounded avatar; every other outcome shows the failure
 * toast.
 */
package com.oblevik.learntodrive.trainee.home;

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

class ImageUploadCallback implements UploadCallback {
    final ProfileFragment fragment;

    ImageUploadCallback(ProfileFragment f) {
        this.fragment = f;
    }

    @Override
    public void onResult(String result) {
        // A failed upload passes no reply.
        if (ApiUtils.isEmpty(result)) {
            ToastUtils.show("上传失败");
            return;
        }
        String path = null;
        JSONObject j = null;
        try {
            j = new JSONObject(result);
            JSONObject data = j.optJSONObject("data");
            if (data != null) {
                // optString yields an empty string rather than null when myimg is missing.
                path = data.optString("myimg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success needs both a zero result code and a non-empty path, so a zero code without myimg
        // still takes the failure branch.
        if (ResponseParser.parseJson(j, "").getCode() == 0 && !ApiUtils.isEmpty(path)) {// success
            ToastUtils.show("上传成功");
            // 显示头像
            if (fragment.headerImage != null) {
                // The path goes through toFullUrl before loading, unlike ProfileInfoCallback,
                // which loads headurl as given.
                ImageLoader.getInstance().displayImage(RequestBuilder.toFullUrl(path), fragment.headerImage,
                        ImageOptions.roundedOptions(R.drawable.ic_default_me, 360));
            }
        } else {
            ToastUtils.show("上传失败");
        }
    }
}
