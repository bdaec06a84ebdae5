/*
 * Sends the text in the fragment's feedback box when the button is clicked; empty text shows a
 * prompt toast instead and sends nothing.
 */
package com.oblevik.learntodrive.trainee.me;

import android.text.TextUtils;
import android.view.View;

import com.oblevik.util2.ToastUtils;

class FeedbackSubmitClickListener implements View.OnClickListener {

    final FeedbackFragment fragment;

    FeedbackSubmitClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(fragment.feedbackInput.getText())) {
            ToastUtils.show("请填写您的意见");
        } else {
            fragment.submitFeedback(fragment.feedbackInput.getText().toString());
        }
    }
}
