/*
 * Checks the WriteTopicFragment inputs in order (topic id, topic type, then comment text) and
 * stops at the first empty one with a toast. When all are present it builds a map with the keys
 * tid, type, content and score and passes it to submitTopic.
 */
package com.oblevik.learntodrive.trainee.me;

import android.text.TextUtils;
import android.view.View;

import com.oblevik.util2.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class SubmitTopicClickListener implements android.view.View.OnClickListener {

    final WriteTopicFragment fragment;

    SubmitTopicClickListener(WriteTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(this.fragment.topicId)) {
            ToastUtils.show("topicId不能为空");
        } else if (TextUtils.isEmpty(this.fragment.topicType)) {
            ToastUtils.show("topicType不能为空");
        } else {
            String content = this.fragment.feedbackInput.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请填写您的意见！");
            } else {
                // The rating is cut to a whole number before it becomes text, so 3.5 stars is sent
                // as "3" and a rating of 0 as "0".
                String score = String.valueOf((int) this.fragment.ratingBar.getRating());
                if (TextUtils.isEmpty(score)) {
                    ToastUtils.show("请填写您的意见！");
                } else {
                    Map<String, Object> params = new HashMap();
                    params.put("tid", this.fragment.topicId);
                    params.put("type", this.fragment.topicType);
                    params.put("content", content);
                    params.put("score", score);
                    this.fragment.submitTopic(params);
                }
            }
        }
    }
}
