package com.oblevik.learntodrive.wxapi;

import android.content.Context;

import com.oblevik.learntodrive.model.trainee.OrderList;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * Hands an order's pay info to WeChat Pay. The result does not come back here: WeChat delivers it
 * to WXPayEntryActivity.
 */
public class WxPayHandler {

	private final Context context;

	public WxPayHandler(Context context) {
		this.context = context;
	}

	/**
	 * Pays with the pay info of a sign-up reply, found under data.payinfo.
	 */
	public void pay(JSONObject result) {
		// optJSONObject returns null for a missing key, so a reply without data or payinfo throws
		// NullPointerException here.
		JSONObject json = result.optJSONObject("data").optJSONObject("payinfo");
		OrderList.Order.PayInfo payInfo = new OrderList.Order.PayInfo();
		// optString turns a missing key into an empty string, never null.
		payInfo.appid = json.optString("appid");
		payInfo.partnerid = json.optString("partnerid");
		payInfo.prepayid = json.optString("prepayid");
		// The reply's key is "package", a Java keyword, hence the field name packageValue.
		payInfo.packageValue = json.optString("package");
		payInfo.noncestr = json.optString("noncestr");
		payInfo.timestamp = json.optString("timestamp");
		payInfo.sign = json.optString("sign");
		pay(payInfo);
	}

	public void pay(OrderList.Order.PayInfo payInfo) {
		PayReq req = new PayReq();
		req.appId = payInfo.appid;
		req.partnerId = payInfo.partnerid;
		req.prepayId = payInfo.prepayid;
		req.packageValue = payInfo.packageValue;
		req.nonceStr = payInfo.noncestr;
		req.timeStamp = payInfo.timestamp;
		req.sign = payInfo.sign;

		IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
		// The app is registered with the appid taken from the pay info before every send.
		wxApi.registerApp(payInfo.appid);
		wxApi.sendReq(req);
	}
}
