package com.oblevik.learntodrive.api;

/**
 * Check code before using response. The response is only meaningful when code is 0; otherwise msg
 * holds the reason.
 */
public interface Callback<T> {
    /**
     * 获取服务器响应
     *
     * @param response response
     * @param code     错误码，code==0表示一切正常，code!=0表示有错误发生，错误信息保存在msg
     * @param msg      响应信息
     */
    void onResult(T response, int code, String msg);
}
