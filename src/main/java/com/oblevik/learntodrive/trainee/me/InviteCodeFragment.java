/*
 * Shows the user's invite code and shares it through the WeChat SDK. onViewCreated calls
 * loadInviteCode, whose InviteCodeCallback writes the server's code into inviteCodeView. The share
 * button opens a bottom sheet whose choice comes back as share(scene). share reads the code from
 * inviteCodeView, so a share made before the load succeeds sends an empty code.
 */
package com.oblevik.learntodrive.trainee.me;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class InviteCodeFragment extends BaseFragment {


    /**
     * Package-private so InviteCodeCallback can set the loaded code; it is null until onCreateView
     * runs.
     */
    TextView inviteCodeView;
    private Button shareButton;
    /**
     * Null until registerWxApp runs; share calls that before sendReq.
     */
    private IWXAPI wxApi;

    /**
     * 分享
     */
    final void share(int scene) {
        String code;
        // An empty or unset text becomes an empty code, so the description carries only its label.
        if (TextUtils.isEmpty(inviteCodeView.getText())) {
            code = "";
        } else {
            code = inviteCodeView.getText().toString();
        }

        registerWxApp();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://www.baidu.com/";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "分享了一个邀请码";
        msg.description = "邀请码: " + code;
        msg.setThumbImage(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Scene 0 sends to a chat session; any other value, such as 1 from the share menu, posts
        // to the timeline.
        req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Each load makes a fresh ApiService and hands it to the callback, which reuses it for the
     * auto login on code 10021.
     */
    final void loadInviteCode() {
        ApiService request = ApiFactory.create(context);
        request.getInvitationCode(new InviteCodeCallback(this, request));
    }

    private void registerWxApp() {
        this.wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        this.wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_myvisitecode, container,
                false);
        inviteCodeView = (TextView) view.findViewById(R.id.tv_invitecode);
        shareButton = (Button) view.findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new ShareClickListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadInviteCode();
    }
}
