/*
 * Carries the outcome of checking a response. ResponseParser sets code 0 for success, -1 for
 * server-reported or unexpected errors, -2 for transport failures and 10021 for an expired token.
 */
package com.oblevik.learntodrive.api;

/**
 * 服务器取回的结果，已根据statues和errinfo定位出错信息
 *
 */
public class ApiResult {
    /**
     * 错误代码，0无错误，-1为未知：未规划的错误类型--错误信息保存在message
     */
    private int code;
    /**
     * 响应信息
     */
    private String message;

    public ApiResult() {

    }

    public ApiResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int err) {
        this.code = err;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public String getMessage() {
        return message;
    }
}
