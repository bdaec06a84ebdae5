/*
 * Receives WeChat SDK callbacks for a payment and shows the result page. onCreate inflates the
 * layout, wires the three navigation buttons, creates the API object and hands the launch intent
 * to handleIntent; onNewIntent does the same when the running instance gets a new intent. The SDK
 * then calls onResp, which reacts only to pay responses: success shows the home and coach buttons
 * and records the signup, while any other code shows only the order button.
 */
package com.oblevik.learntodrive.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.AppUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.util.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	private static final String logTag = WXPayEntryActivity.class
			.getSimpleName();
	/**
	 * Set in onCreate; onNewIntent uses it without a null check, so it must exist before a second
	 * intent arrives.
	 */
	private IWXAPI wxApi;

	private ImageView resultImage;

	private TextView resultText;

	private Button homeButton, coachButton, orderButton;

	private void initClickListeners() {
		homeButton.setOnClickListener(new HomeClickListener(this));

		coachButton.setOnClickListener(new CoachClickListener(this));

		orderButton.setOnClickListener(new OrderClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		setTitleText("微信支付");

		resultImage = (ImageView) findViewById(R.id.pay_result_image);
		resultText = (TextView) findViewById(R.id.pay_result_text);
		homeButton = (Button) findViewById(R.id.view_home);
		coachButton = (Button) findViewById(R.id.view_coach);
		orderButton = (Button) findViewById(R.id.view_order);

		initClickListeners();

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		// Passing this as the handler makes the SDK call onReq or onResp for the intent that
		// started the activity.
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent rather than the one the
		// activity was first started with.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Logger.logDebugWithTag(logTag, "onPayFinish, errCode = "
				+ resp.errCode);

		// only pay responses are handled here
		if (resp.getType() != 5) {
			return;
		}

		// Zero means success; every non-zero code takes the failure branch.
		if (resp.errCode == 0) {
			homeButton.setVisibility(View.VISIBLE);
			coachButton.setVisibility(View.VISIBLE);
			orderButton.setVisibility(View.GONE);
			resultImage.setImageResource(R.drawable.success);
			resultText.setText("您的订单已支付成功\n谢谢您的使用！");

			// The signup is recorded for the default service code only on a successful payment.
			UserPrefs.saveSignupType(true,
					AppUtils.getDefaultServiceCode());
		} else {
			homeButton.setVisibility(View.GONE);
			coachButton.setVisibility(View.GONE);
			orderButton.setVisibility(View.VISIBLE);
			resultImage.setImageResource(R.drawable.fail);
			resultText.setText("您的订单支付失败\n请到订单列表继续完成支付，谢谢！");

			if (resp.errCode == -1) {
			} else if (resp.errCode == -2) {
			}
		}
	}

}
