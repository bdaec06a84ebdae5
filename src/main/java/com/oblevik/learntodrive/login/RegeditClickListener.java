/*
 * Handles taps on the registration page. The verify-code button checks the phone number, starts
 * the countdown and requests a code. The protocol link opens a text page titled with the link
 * text. The register button validates fields in order, hashes the password, builds the request and
 * sends it with a RegisterResultCallback.
 */
package com.oblevik.learntodrive.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.SimpleTextActivity;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.util.Md5Utils;
import com.oblevik.util.Validator;

import java.util.HashMap;
import java.util.Map;

class RegeditClickListener implements View.OnClickListener {
    final RegeditActivity activity;

    RegeditClickListener(RegeditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify_code:
                // Empty or non-phone input gets only a toast: no countdown and no request.
                if (!TextUtils.isEmpty(activity.phoneInput.getText()) && Validator.isPhoneNumber(activity.phoneInput.getText().toString())) {
                    // The selected state marks the button as counting; the countdown clears it
                    // when it reaches zero.
                    activity.verifyCodeButton.setSelected(true);
                    // Removing any pending tick first keeps a second tap from starting a second
                    // chain of ticks.
                    activity.handler.removeCallbacks(activity.countdownTask);
                    // The first tick runs one interval after the tap.
                    activity.handler.postDelayed(activity.countdownTask, activity.countdownIntervalMillis);
                    // The request goes out at the same moment; its callback reports only failures.
                    activity.api.requestVerifyCode(activity.phoneInput.getText().toString(), new RegisterVerifyCallback(this));
                } else {
                    ToastUtils.show(activity,"请输入正确的手机号码");
                }
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(activity, SimpleTextActivity.class);
                // The new page's title is the protocol link's own text.
                intent.putExtra("title", activity.protocolView.getText().toString());
                intent.putExtra("topic_type", 1);
                activity.startActivity(intent);
                break;
            case R.id.btn_regedit:
                // Checks run in the order phone, code, password, protocol, and only the first miss
                // is reported. For example, an empty code with the protocol unchecked shows only
                // the code hint.
                if (TextUtils.isEmpty(activity.phoneInput.getText())) {
                    ToastUtils.show(activity.getString(R.string.input_phone_number_hint));
                } else if (TextUtils.isEmpty(activity.verifyCodeInput.getText())) {
                    ToastUtils.show(activity.getString(R.string.input_verify_code_hint));
                } else if (TextUtils.isEmpty(activity.setPasswordInput.getText())) {
                    ToastUtils.show(activity.getString(R.string.set_password_hint));
                } else if (!activity.protocolCheckBox.isChecked()) {
                    ToastUtils.show("请确认" + activity.getString(R.string.app_learntocar_protocol));
                } else {
                    // Shown only once all checks pass; RegisterResultCallback dismisses it.
                    activity.progressDialog.show(activity);
                    // The invite code is optional and is sent as an empty string when blank.
                    String code = TextUtils.isEmpty(activity.inviteCodeInput.getText()) ? "" : activity.inviteCodeInput.getText()
                            .toString();
                    final String phone = activity.phoneInput.getText().toString();
                    final String password = Md5Utils.md5(activity.setPasswordInput.getText().toString());
                    // The user type comes from the checked radio button's tag.
                    final String userType = ((RadioButton)  activity.userTypeGroup.findViewById(activity.userTypeGroup.getCheckedRadioButtonId())).getTag().toString();

                    Map<String, Object> params = new HashMap<String, Object>();
                    // The phone number is sent both as username and as phone.
                    params.put("username", phone);
                    params.put("verifycode", activity.verifyCodeInput.getText().toString());
                    params.put("spassword", password);
                    params.put("invitationcode", code);
                    params.put("phone", phone);
                    params.put("utype", userType);

                    Map<String, Object> registerParams = RequestBuilder.buildRegisterParams(params);
                    // The phone and hashed password go to the callback, which saves them after a
                    // successful registration.
                    activity.api.registerUser(registerParams, new RegisterResultCallback(this, phone, password));
                }
                break;

            default:
                break;
        }
    }
}
