/*
 * Drives the get-code button's countdown on the reset-password page. Each run reposts itself after
 * the fragment's interval and shows the remaining seconds. At zero it restores the button and
 * cancels its own pending post.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.learntodrive.R;

class CountdownRunnable implements Runnable {
  final ResetPasswordFragment fragment;

  CountdownRunnable(ResetPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // Ticks once per interval and stops itself when the countdown reaches zero
    fragment.handler.postDelayed(this, fragment.countdownIntervalMillis);
    // The post-decrement shows the current value and then lowers it: with 10 seconds, the first
    // tick shows (10) and leaves 9.
    fragment.getCodeButton.setText(fragment.getText(R.string.get) + "(" + (fragment.countdownSeconds--) + ")");
    if (fragment.countdownSeconds <= 0) {
      fragment.getCodeButton.setText(R.string.get_verify_code);
      fragment.getCodeButton.setSelected(false);
      // This cancels the repost queued at the top of this same run; without it the handler would
      // keep calling run.
      fragment.handler.removeCallbacks(fragment.countdownRunnable);
    }
  }
}
