/*
 * Handles the raw reply of the image upload started in ModifyIdCardFragment.onActivityResult. It
 * reads the image URL from data.myimg and checks the response code through ResponseParser. On
 * success it returns type, id_card and id_card_uri to the calling activity and closes it.
 */
package com.oblevik.learntodrive.coach.me;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import com.oblevik.util2.ToastUtils;
import com.oblevik.common.upload.UploadCallback;
import com.oblevik.learntodrive.api.ResponseParser;

class IdCardUploadCallback implements UploadCallback {
    final ModifyIdCardFragment owner;

    IdCardUploadCallback(ModifyIdCardFragment modifyIdCardFragment) {
        this.owner = modifyIdCardFragment;
    }

    @Override
    public void onResult(String result) {
        // An empty reply ends here with a service-error toast, before any parsing.
        if (TextUtils.isEmpty(result)) {
            ToastUtils.show(this.owner.context, "服务异常");
            return;
        }
        JSONObject json = null;
        try {
            json = new JSONObject(result);
            // A reply whose data is missing or null ends here and leaves imageUrl unchanged.
            if (json.isNull("data")) {
                ToastUtils.show("服务异常");
                return;
            } else {
                this.owner.imageUrl = json.optJSONObject("data").optString("myimg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Failure is reported both for a nonzero parsed code and for an empty imageUrl, so a
        // code-0 reply without an image URL still counts as a failed upload.
        if (ResponseParser.parseJson(json, "").getCode() != 0 || TextUtils.isEmpty(this.owner.imageUrl)) {
            ToastUtils.show("上传失败, 请重试");
            return;
        }
        ToastUtils.show("上传成功");
        if (this.owner.resultIntent == null) {
            this.owner.resultIntent = new Intent();
        }
        this.owner.resultIntent.putExtra("type", this.owner.type);
        this.owner.resultIntent.putExtra("id_card", this.owner.idCard);
        this.owner.resultIntent.putExtra("id_card_uri", this.owner.imageUrl);
        if (this.owner.getActivity() != null) {
            this.owner.getActivity().setResult(Activity.RESULT_OK, this.owner.resultIntent);
            this.owner.getActivity().finish();
        }
    }
}
