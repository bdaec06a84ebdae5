/*
 * Validates and submits the single-field edit form. An empty input shows the input's hint as the
 * toast. Otherwise the text is put in a map under a server field name chosen by the fragment's
 * label key, and the map goes to the fragment's submit.
 */
package com.oblevik.learntodrive.trainee.me;

import android.text.TextUtils;
import android.view.View;

import com.oblevik.util2.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class ModifyInfoClickListener implements View.OnClickListener {
  final ModifyInfoFragment fragment;

  ModifyInfoClickListener(ModifyInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (TextUtils.isEmpty(fragment.valueInput.getText())) {
      // The hint was set by the fragment to a prompt built from the label, so it doubles as the
      // empty-field message.
      ToastUtils.show(fragment.valueInput.getHint().toString());
    } else {
      Map params = new HashMap();
      // Only five label strings are matched; any other key leaves the map empty, and submit is
      // still called with it.
      if (fragment.fieldKey.equals("姓名")) {
        params.put("nick", fragment.valueInput.getText().toString());
      } else if (fragment.fieldKey.equals("手机号码")) {
        params.put("mobilephone", fragment.valueInput.getText().toString());
      } else if (fragment.fieldKey.equals("身份证号码")) {
        params.put("idcardnumber", fragment.valueInput.getText().toString());
      } else if (fragment.fieldKey.equals("准考证号")) {
        params.put("candidateno", fragment.valueInput.getText().toString());
      } else if (fragment.fieldKey.equals("邮箱地址")) {
        params.put("email", fragment.valueInput.getText().toString());
      }
      fragment.submit(params);
    }
  }
}
