package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's answer to a pay request, handed to the app's
 * IWXAPIEventHandler.onResp by IWXAPI.handleIntent.
 */
public class PayResp extends BaseResp {

    public String prepayId;

    public PayResp() {
    }

    @Override
    public int getType() {
        return 5;
    }
}
