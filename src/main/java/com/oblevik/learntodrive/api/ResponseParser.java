/*
 * Turns a server response or a transport error into an ApiResult. Transport failures become code
 * -2 with a readable message. A response is checked in a fixed order: first an optional echo check
 * on r, then statues 10021 becomes code 10021, then a non-empty errinfo becomes -1 with that text,
 * and otherwise the result is 0 with "success". JSONObject and BaseResp responses follow the same
 * rules through parseJson and parseBaseResp.
 */
package com.oblevik.learntodrive.api;

import com.oblevik.common.net.core.RequestError;
import com.oblevik.learntodrive.model.BaseResp;
import com.oblevik.util.Logger;

import org.json.JSONObject;

public class ResponseParser {
    // 是否校验response.r与接口名一致
    private static boolean checkInterface = false;
    /**
     * While this is true, statues 10021 is reported as an expired token even when errinfo is also
     * set.
     */
    private static boolean checkTokenExpired = true;

    /**
     * 解析http请求异常错误信息
     *
     * @param error 请求异常
     * @return ApiResult
     */
    public static ApiResult parseError(RequestError error) {
        ApiResult result = new ApiResult();
        // -2 marks a failed request, so callers can tell it apart from the -1 errors the server
        // reports.
        result.setCode(-2);
        if (error == null) {
            Logger.logWarn("onErrorResponse error is null");
            result.setMessage("请求失败");
        } else {
            error.printStackTrace();
            // With no HTTP response at all, an empty exception message is shown as a timeout;
            // otherwise the exception text is appended.
            if (error.response == null) {
                Logger.logStackTrace(error);
                String reason = "";
                if (ApiUtils.isEmpty(error.getMessage())) {
                    reason = "连接超时，请重试";
                } else {
                    reason = "请求失败:" + error.getMessage();
                }
                result.setMessage(reason);
            } else {
                // When an HTTP response exists, only its status code reaches the message, and the
                // full response is logged.
                int statusCode = error.response.statusCode;
                Logger.logWarn(error.response.toString());
                result.setMessage("请求失败:statusCode： " + statusCode);
            }
        }
        return result;
    }

    /**
     * 解析返回的json对象
     *
     * @param response      请求响应
     * @param interfaceName 接口名
     * @param <T>           请求对象，只能是JSONObject/BaseResp/else
     * @return ApiResult
     */
    public static <T> ApiResult parseResponse(T response, String interfaceName) {
        ApiResult result;
        // A null response gives -1. Any type other than JSONObject or BaseResp throws a
        // RuntimeException, so callers must pass only those two.
        if (response == null) {
            Logger.logWarn("onResponse is null | interface: " + interfaceName);
            result = new ApiResult(-1, "onResponse is null");
        } else if (response instanceof JSONObject) {
            result = parseJson((JSONObject) response, interfaceName);
        } else if (response instanceof BaseResp) {
            result = parseBaseResp((BaseResp) response, interfaceName);
        } else {
            throw new RuntimeException("response instanceof is not exist");
        }
        return result;
    }

    /**
     * 解析返回的json对象
     *
     * @param response      json
     * @param interfaceName 接口名
     */
    public static ApiResult parseJson(JSONObject response, String interfaceName) {
        Logger.logMessage(response.toString());
        if (checkInterface) {
            String reqInterfaceName = response.optString("r");
            if (ApiUtils.isEmpty(reqInterfaceName)) {
                Logger.logWarn("response.r is null | interface: " + interfaceName);
                return new ApiResult(-1, "onResponse is null");
            }
            if (!reqInterfaceName.equals(interfaceName)) {
                return new ApiResult(-1, "response.r与接口名不匹配");
            }
        }
        ApiResult result;
        // optInt returns 0 when statues is missing or not numeric, so a missing field never
        // signals token expiry.
        if (checkTokenExpired && response.optInt("statues") == 10021) {
            result = new ApiResult(10021, "Tokenkey失效");
        } else {
            // optString returns "" when errinfo is absent. For example, {"statues":1} with no
            // errinfo yields code 0, "success".
            String errorInfo = response.optString("errinfo");
            if (!ApiUtils.isEmpty(errorInfo)) {
                Logger.logInfo("response.errorInfo: " + errorInfo);
                result = new ApiResult(-1, errorInfo);
            } else {
                result = new ApiResult(0, "success");
            }
        }
        return result;
    }

    /**
     * Applies the same rules as parseJson to BaseResp fields. A missing r produces the message
     * "response.r is null" here.
     */
    private static ApiResult parseBaseResp(BaseResp response, String interfaceName) {
        Logger.logMessage(response.toString());
        if (checkInterface) {
            if (ApiUtils.isEmpty(response.r)) {
                Logger.logWarn("response.r is null | interface: " + interfaceName);
                return new ApiResult(-1, "response.r is null");
            }
            if (!response.r.equals(interfaceName)) {
                return new ApiResult(-1, "response.r与接口名不匹配");
            }
        }
        ApiResult result;
        if (checkTokenExpired && response.statues == 10021) {
            result = new ApiResult(10021, "Tokenkey失效");
        } else {
            String errorInfo = response.errinfo;
            if (!ApiUtils.isEmpty(errorInfo)) {
                Logger.logInfo("response.errorInfo: " + errorInfo);
                result = new ApiResult(-1, errorInfo);
            } else {
                result = new ApiResult(0, "success");
            }
        }
        return result;
    }
}
