/*
 * Runs one countdown tick for the verify-code button. ResetPwdClickListener posts it on the
 * activity's handler, and each run posts the next one until the count reaches zero.
 */
package com.oblevik.learntodrive.login;

import com.oblevik.learntodrive.R;

class ResetPwdVerifyCodeCountdown implements Runnable {
    final ResetPwdActivity activity;

    ResetPwdVerifyCodeCountdown(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.postDelayed(this, activity.countdownIntervalMillis);

        // The post-decrement shows the current value first. With countdownSeconds at 2 the label
        // reads (2), then (1); that second tick drops it to 0, restores the button and cancels the
        // run just re-posted above.
        activity.verifyCodeButton.setText(
                activity.getText(R.string.get) + "(" + activity.countdownSeconds-- + ")");

        if (activity.countdownSeconds <= 0) {
            activity.verifyCodeButton.setText(R.string.get_verify_code);
            activity.verifyCodeButton.setSelected(false);
            activity.handler.removeCallbacks(activity.countdownTask);
        }
    }
}
