/*
 * Submit handler for CoachSuitcaseFragment: an empty amount only shows a fixed toast. Otherwise
 * the typed text goes into an "amount" entry that is passed to submitWithdraw.
 */
package com.oblevik.learntodrive.coach.me;

import android.text.TextUtils;
import android.view.View;

import com.oblevik.util2.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class SuitcaseSubmitClickListener implements View.OnClickListener{

    final CoachSuitcaseFragment fragment;

    SuitcaseSubmitClickListener(CoachSuitcaseFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(fragment.amountInput.getText()))
            ToastUtils.show("请输入微信账号");
        else {

            Map<String, Object> params = new HashMap<>();

            // The amount is kept as the raw input string; no numeric parsing or range check
            // happens here.
            params.put("amount", fragment.amountInput.getText().toString());

            fragment.submitWithdraw(params);
        }
    }
}
