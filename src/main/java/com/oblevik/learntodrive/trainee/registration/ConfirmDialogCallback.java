/*
 * Confirm handler for the notice shown after a registration is submitted without WeChat pay;
 * pressing the button opens the home screen from the parent callback's activity.
 */
package com.oblevik.learntodrive.trainee.registration;

import com.oblevik.learntodrive.AppUtils;
import com.oblevik.dialog.ConfirmCallback;

class ConfirmDialogCallback implements ConfirmCallback {
    final RegistrationSubmitCallback parent;
    ConfirmDialogCallback(RegistrationSubmitCallback parent){
        this.parent = parent;
    }
    @Override
    public void onConfirm() {
        AppUtils.openHome(parent.activity);
    }
}
