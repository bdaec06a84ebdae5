package com.oblevik.learntodrive;

import android.os.Bundle;
import android.widget.TextView;

import com.oblevik.common.base.BaseActivity;

/**
 * Shows an agreement text under the "title" extra. The int extra "topic_type" picks it: 0 the
 * course protocol, 1 the registration agreement.
 */
public class SimpleTextActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simpletext);
        setTitleText(getIntent().getStringExtra("title"));

        TextView textView = (TextView) findViewById(R.id.simpletext_content);
        // Only 1 picks the registration agreement; a missing extra or any other value shows the
        // course protocol.
        if (getIntent().getIntExtra("topic_type", 0) == 1) {
            textView.setText(R.string.regedit_agreement_text);
        } else {
            textView.setText(R.string.course_protocol_text);
        }
    }
}
