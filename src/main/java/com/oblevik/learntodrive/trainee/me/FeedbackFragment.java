/*
 * Shows a text box and a submit button for user feedback. The click listener checks the text and
 * calls submitFeedback, which builds the request params from the text and sends them with a fresh
 * ApiService.
 */
package com.oblevik.learntodrive.trainee.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;

public class FeedbackFragment extends BaseFragment {

    EditText feedbackInput;
    private Button submitButton;

    final void submitFeedback(final String content) {
        // A new ApiService per call, handed to the callback so that a re-login runs on the same
        // instance that sent the request.
        final ApiService requestor = ApiFactory.create(context);
        requestor.submitFeedback(RequestBuilder.buildFeedbackParams(content), new FeedbackCallback(this, requestor, content));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_feedback, container, false);
        feedbackInput = (EditText) v.findViewById(R.id.et_feedback);
        submitButton = (Button) v.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));
        return v;
    }
}
