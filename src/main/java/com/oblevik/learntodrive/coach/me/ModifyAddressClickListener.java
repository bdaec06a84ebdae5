/*
 * Save handler for ModifyAddressFragment: empty input is rejected by toasting the field's hint.
 * Otherwise it builds a one-entry map whose parameter name is picked from the fragment's key label
 * and passes it to saveValue.
 */
package com.oblevik.learntodrive.coach.me;

import android.text.TextUtils;
import android.view.View;

import com.oblevik.util2.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class ModifyAddressClickListener implements View.OnClickListener{

    final ModifyAddressFragment fragment;

    ModifyAddressClickListener(ModifyAddressFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (TextUtils.isEmpty(fragment.valueInput.getText()))
            ToastUtils.show(fragment.valueInput.getHint().toString());
        else {

            Map<String, Object> params = new HashMap<>();

            // Labels map to parameter names; for example, key 教龄 with input 5 gives
            // {experience=5}. A key matching none of the six labels leaves the map empty, and
            // saveValue is still called with it.
            if (fragment.key.equals("姓名")){

                params.put("name", fragment.valueInput.getText().toString());
            }else if (fragment.key.equals("手机号码")){

                params.put("telephone", fragment.valueInput.getText().toString());
            }else if (fragment.key.equals("驾校")){

                params.put("school", fragment.valueInput.getText().toString());
            }else if (fragment.key.equals("练车地址")){

                params.put("venues", fragment.valueInput.getText().toString());
            }else if (fragment.key.equals("简介")){

                params.put("brief", fragment.valueInput.getText().toString());
            }else if (fragment.key.equals("教龄")){

                params.put("experience", fragment.valueInput.getText().toString());
            }

            fragment.saveValue(params);
        }
    }
}
