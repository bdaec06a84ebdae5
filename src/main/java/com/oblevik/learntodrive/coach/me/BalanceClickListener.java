/*
 * Click handler for the submit button; it reads the shown balance from CoachMyOverageFragment and
 * passes it to openWithdraw, using an empty string when the view is blank.
 */
package com.oblevik.learntodrive.coach.me;

import android.text.TextUtils;
import android.view.View;

class BalanceClickListener implements View.OnClickListener{

    final CoachMyOverageFragment fragment;
    
    BalanceClickListener(CoachMyOverageFragment fragment){
        
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        String money = TextUtils.isEmpty(fragment.balanceView.getText()) ? "" : fragment.balanceView.getText().toString();

        fragment.openWithdraw(money);
    }
}
