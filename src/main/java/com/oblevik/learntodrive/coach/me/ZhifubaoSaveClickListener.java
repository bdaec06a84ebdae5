/*
 * Checks and submits the account on a save tap. An empty field shows a toast and sends nothing;
 * otherwise the text goes to saveAccount under the wxpayaccount key.
 */
package com.oblevik.learntodrive.coach.me;

import android.text.TextUtils;
import android.view.View;

import com.oblevik.util2.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class ZhifubaoSaveClickListener implements View.OnClickListener {
    final ModifyZhifubaoFragment owner;

    ZhifubaoSaveClickListener(ModifyZhifubaoFragment modifyZhifubaoFragment) {
        this.owner = modifyZhifubaoFragment;
    }

    @Override
    public void onClick(View v) {
        // The check only rejects zero-length text, so input made only of spaces passes and is sent
        // as is.
        if (TextUtils.isEmpty(this.owner.accountInput.getText())) {
            ToastUtils.show("请输入微信账号");
            return;
        }
        Map<String, Object> params = new HashMap();
        params.put("wxpayaccount", this.owner.accountInput.getText().toString());
        this.owner.saveAccount(params);
    }
}
