/*
 * Screen for acting on one to-do item: onCreate reads the title, topic id and type from the
 * intent, and SubmitClickListener sends the typed comment. Coach users go through submitApproval
 * and submitSign, others through submitApprovalFallback and submitAjOrder. Each request's callback
 * keeps the raw params, which the re-login callbacks pass back through the static call methods,
 * and closes the screen on success.
 */
package com.oblevik.learntodrive.coach;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;

import java.util.Map;

public class TodoHandActivity extends BaseActivity {
	
	String topicId;
	int topicType;
	EditText commentEdit;
	private Button submitButton;
	ApiService apiService;
	
	// package access to submitApproval for the listener and callback classes
	static void callSubmitApproval(TodoHandActivity activity, Map params) {
		activity.submitApproval(params);
	}
	
	private void submitApproval(Map<String, Object> params) {
		// Only the built data is sent; the params go to the callback unbuilt, so a retry after
		// re-login rebuilds the request from them.
		Map<String, Object> data = RequestBuilder.buildTodoParams(params);
		
		apiService.submitSign(data, new TodoHandApproveCallback(this, params));
	}
	
	// package access to submitApprovalFallback for the listener and callback classes
	static void callSubmitApprovalFallback(TodoHandActivity activity, Map params) {
		activity.submitApprovalFallback(params);
	}
	
	private void submitApprovalFallback(Map<String, Object> params) {
		// Same pattern as submitApproval, but with its own request builder, API call and callback.
		Map<String, Object> data = RequestBuilder.buildAjOrderParams(params);
		
		apiService.submitAjOrder(data, new ApproveOtherCallback(this, params));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_handtodo);

		apiService = ApiFactory.create(this);
		
		setTitleText(getIntent().getStringExtra("title"));
		topicId = getIntent().getStringExtra("topic_id");
		// topic_type falls back to 0 when the extra is absent.
		topicType = getIntent().getIntExtra("topic_type", 0);
		
		commentEdit = (EditText)findViewById(R.id.edit1);
		submitButton = (Button)findViewById(R.id.btn_submit);
		
		submitButton.setOnClickListener(new SubmitClickListener(this));
		
	}
	
	
	
}
