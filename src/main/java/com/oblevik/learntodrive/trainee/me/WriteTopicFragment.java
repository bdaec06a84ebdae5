/*
 * Shows a rating bar, a text box and a submit button for commenting on a topic whose id and type
 * come from the arguments. SubmitTopicClickListener reads these fields to build the request map.
 * submitTopic sends it with a new ApiService and keeps the map in the callback for a retry after
 * re-login.
 */
package com.oblevik.learntodrive.trainee.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;

import java.util.Map;

public class WriteTopicFragment extends BaseFragment {

    RatingBar ratingBar;
    EditText feedbackInput;
    private Button submitButton;
    /**
     * Null when the argument is missing, which SubmitTopicClickListener reports with a toast
     * instead of sending.
     */
    String topicId;
    String topicType;

    final void submitTopic(final Map<String, Object> params) {
        final ApiService requestor = ApiFactory.create(context);
        // The raw map is kept in the callback while buildAddCommentParams produces what is sent,
        // so a retry rebuilds the request from the same input.
        requestor.addComment(RequestBuilder.buildAddCommentParams(params), new SubmitTopicCallback(this, requestor, params));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_write_topic, container, false);
        ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
        feedbackInput = (EditText) v.findViewById(R.id.et_feedback);
        submitButton = (Button) v.findViewById(R.id.btn_submit);
        if (getArguments() != null) {
            Bundle b = getArguments();
            if (b.containsKey("topic_id")) {
                this.topicId = b.getString("topic_id");
            }
            if (b.containsKey("topic_type")) {
                this.topicType = b.getString("topic_type");
            }
        }
        submitButton.setOnClickListener(new SubmitTopicClickListener(this));
        return v;
    }
}
