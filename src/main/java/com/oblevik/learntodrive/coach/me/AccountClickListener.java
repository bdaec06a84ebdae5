/*
 * Click handler for the account row; it reads the current account text from CoachMyOverageFragment
 * and passes it to openAccount, using an empty string when the view is blank.
 */
package com.oblevik.learntodrive.coach.me;

import android.text.TextUtils;
import android.view.View;

class AccountClickListener implements View.OnClickListener{

    final CoachMyOverageFragment fragment;

    AccountClickListener(CoachMyOverageFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        String account = TextUtils.isEmpty(fragment.accountView.getText()) ? "" : fragment.accountView.getText().toString();

        fragment.openAccount(account);
    }
}
