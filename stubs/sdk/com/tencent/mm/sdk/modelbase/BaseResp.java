package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's base of WeChat's answers. errCode: 0 ok, -1 error, -2 cancelled.
 */
public abstract class BaseResp {

    public int errCode;

    public abstract int getType();
}
