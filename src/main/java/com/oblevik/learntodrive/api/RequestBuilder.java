/*
 * Builds request URLs and parameter maps for the server's single interface endpoint, where the r
 * parameter names the operation. Every request starts from createBaseParams (r, appkey, deviceid).
 * createParams then adds tokenkey and iuserid only when App has a current user, so requests built
 * before login carry no session fields. URL-style requests flatten the map with toQueryString,
 * while the build…Params methods return the map itself with caller data nested under a short key.
 * The server host and port are read from AppConfig on every call.
 */
package com.oblevik.learntodrive.api;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.app.AppConfig;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.util.DeviceUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RequestBuilder {
    /**
     * Null until getApiKey first loads it through ApiUtils.getMetaData. If that load returns null,
     * the lookup is repeated on the next call.
     */
    private static String apiKey;

    public static String getVersionUrl() {
        // The version check uses only base params, so it needs no logged-in user.
        return buildUrl(createBaseParams("androidversion"));
    }

    /**
     * @return host:port of the server, from appconfig.properties
     */
    private static String getServer() {
        // Both properties are read on every call. If either one is null, string concatenation puts
        // the text "null" into the address.
        AppConfig config = AppConfig.getInstance();
        return config.getProperty("server.host") + ":" + config.getProperty("server.port");
    }

    public static String getUploadUrl() {
        // Uploads go to the servlet path rather than the interface endpoint, and this URL carries
        // no query string.
        return "http://" + getServer() + "/icar303/servlet/upload";
    }

    public static String getSchoolListUrl() {
        return buildUrl(createParams("schoollist"));
    }

    public static String getBaseUrl() {
        // Every buildUrl result starts with this plain http base.
        return "http://" + getServer() + "/icar303/service/v1/interface";
    }

    /**
     * 创建网络请求Url
     *
     * @param paramMap 请求参数
     * @return String
     */
    public static String buildUrl(Map<String, Object> paramMap) {
        // For example, params {r=index, appkey=k} give base + "?r=index&appkey=k". Pair order
        // follows HashMap iteration, so it is not fixed.
        return getBaseUrl() + toQueryString(paramMap);
    }

    /**
     * 创建获取短信验证码请求Url
     *
     * @return String
     */
    public static String buildVerifyCodeUrl(String phone) {
        // Built from base params only, so it works before any user is logged in.
        Map<String, Object> paramMap = createBaseParams("verifycode");
        paramMap.put("vc.phone", phone);
        return buildUrl(paramMap);
    }

    /**
     * 创建网络请求Url，Query String方式
     *
     * @return String
     */
    public static String toQueryString(Map<String, Object> paramMap) {
        StringBuilder sb = new StringBuilder();
        sb.append("?");
        // Keys and values are appended with string conversion and no encoding. A null value prints
        // as "null" and a nested map prints through its own toString. Callers that need escaping,
        // such as the search-key builders, must encode the value before putting it in.
        Iterator<Map.Entry<String, Object>> it = paramMap.entrySet().iterator();
        while (it.hasNext()) {
            final Map.Entry<String, Object> entry = it.next();
            sb.append(entry.getKey()).append("=").append(entry.getValue());
            // Every pair ends with '&', and the deleteCharAt after the loop removes the last one.
            // For an empty map it removes the '?' instead, so the result is an empty string and
            // buildUrl returns the bare base URL.
            sb.append("&");
        }
        //删除末尾的"&"
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * @return 请求参数列表，不对Null项进行过滤
     */
    private static Map<String, Object> createParams(String r) {
        // tokenkey and iuserid are added only when a current user exists; otherwise the map holds
        // just the three base entries.
        Map<String, Object> paramMap = createBaseParams(r);
        if (App.getCurrentUser() != null) {
            paramMap.put("tokenkey", App.getCurrentUser().tokenkey);
            paramMap.put("iuserid", App.getCurrentUser().userid);
        }

        return paramMap;
    }

    /**
     * 创建基本请求参数
     *
     * @param r 接口名
     * @return {r:r, appkey:appkey, deviceid:deviceid}
     */
    public static Map<String, Object> createBaseParams(String r) {
        // A fresh HashMap is created on each call, so callers may add or overwrite entries without
        // affecting other requests.
        Map<String, Object> params = new HashMap<>();
        params.put("r", r);
        params.put("appkey", getApiKey());
        // The device id is the literal prefix "android" followed by the UDID.
        params.put("deviceid", "android" + DeviceUtils.getUdid());
        return params;
    }

    public static String getApiKey() {
        // After the first non-null load, the cached key is reused for every later request.
        if (apiKey == null) {
            apiKey = ApiUtils.getMetaData(App.getInstance(), "com.oblevik.learntodrive.API_KEY");
        }
        return apiKey;
    }

    public static String toFullUrl(String url) {
        if (URLUtil.isHttpUrl(url)) {
            return url;
        }

        return "http://" + getServer() + "/icar303/servlet" + url;
    }

    public static String buildLookupUrl(String classify) {
        // Lookups use base params, so they carry no token and work before login.
        Map<String, Object> baseParams = createBaseParams("getlookup");
        baseParams.put("lk.classify", classify);
        return buildUrl(baseParams);
    }

    public static String getUserInfoUrl() {
        return buildUrl(createParams("getuserinfo"));
    }

    public static String getIndexUrl() {
        return buildUrl(createParams("index"));
    }

    public static String getOrderListUrl() {
        return buildUrl(createParams("orderlist"));
    }

    public static String getWalletListUrl() {
        return buildUrl(createParams("walletlist"));
    }

    public static String getSignListUrl() {
        return buildUrl(createParams("signlist"));
    }

    public static String getPointListUrl() {
        return buildUrl(createParams("pointlist"));
    }

    public static String getStatusUrl() {
        return buildUrl(createParams("getstatus"));
    }

    public static String getMyCoachListUrl() {
        return buildUrl(createParams("mycoachlist"));
    }

    public static String getMsgListUrl() {
        return buildUrl(createParams("msglist"));
    }

    public static String getInvitationCodeUrl() {
        return buildUrl(createParams("invitationcode"));
    }

    public static String getSubjectListUrl() {
        Map<String, Object> params = createParams("subjectlist");
        // sl.service takes the stored type as is. When no type is stored, the query shows "null"
        // or an empty value.
        params.put("sl.service", UserPrefs.getType());
        return buildUrl(params);
    }

    /**
     * 创建设置日程请求参数，type为0时参数为：ssi，否则为：sst
     *
     * @param paramMap 请求参数
     * @return Map{r,appkey,deviceid,tokenkey,iuserid,ssi|sst}
     */
    public static Map<String, Object> buildScheduleParams(Map<String, Object> paramMap, int type) {
        Map<String, Object> params = createParams("setschedule");
        // A type of 0 nests the map under ssi, and any other value nests it under sst. The map
        // stays nested rather than flattened.
        if (type == 0) {
            params.put("ssi", paramMap);
        } else {
            params.put("sst", paramMap);
        }
        return params;
    }

    /**
     * 创建修改状态请求参数，参数为：sts
     *
     * @param paramMap 请求参数
     * @return Map{r,appkey,deviceid,tokenkey,iuserid,sts}
     */
    public static Map<String, Object> buildSetStatusParams(Map<String, Object> paramMap) {
        Map<String, Object> params = createParams("setstatus");
        params.put("sts", paramMap);
        return params;
    }

    /**
     * 创建登录请求参数
     *
     * @param phone    用户名
     * @param password 密码
     * @return Map{r,appkey,deviceid,username,password,channelid}
     */
    public static Map<String, Object> buildLoginParams(String phone, String password) {
        // Login uses base params because no token exists yet. channelid is read from UserPrefs.
        Map<String, Object> params = createBaseParams("login");
        params.put("username", phone);
        params.put("password", password);
        params.put("channelid", UserPrefs.getChannelId());
        return params;
    }

    public static Map<String, Object> buildAutoLoginParams() {
        // Same shape as buildLoginParams, but the username and password are read from UserPrefs
        // instead of passed in.
        Map<String, Object> params = createBaseParams("login");
        params.put("username", UserPrefs.getUsername());
        params.put("password", UserPrefs.getPassword());
        params.put("channelid", UserPrefs.getChannelId());
        return params;
    }

    public static Map<String, Object> buildChangePasswordParams(Map<String, Object> paramMap) {
        // Changing the password uses base params, so no tokenkey or iuserid is sent.
        Map<String, Object> params = createBaseParams("chgpwd");
        params.put("cgp", paramMap);
        return params;
    }

    /**
     * 创建修改教练请求参数，参数为：occ
     *
     * @param coachId 教练ID
     * @return Map{r,appkey,deviceid,tokenkey,iuserid,occ}
     */
    public static Map<String, Object> buildChangeCoachParams(String coachId, String comment) {
        Map<String, Object> params = createParams("chgcoach");
        // The occ map is assembled here from the two arguments instead of being supplied by the
        // caller.
        Map<String, Object> occ = new HashMap<>();
        occ.put("coachid", coachId);
        occ.put("comment", comment);
        params.put("occ", occ);
        return params;
    }

    /**
     * 创建取消订单请求参数，参数为：cco
     *
     * @param paramMap 请求参数
     * @return Map{r,appkey,deviceid,tokenkey,iuserid,cco}
     */
    public static Map<String, Object> buildCancelOrderParams(Map<String, Object> paramMap) {
        Map<String, Object> params = createParams("cancelorder");
        params.put("cco", paramMap);
        return params;
    }

    /**
     * 创建添加评论请求参数，参数为：adc
     *
     * @param paramMap 请求参数
     * @return Map{r,appkey,deviceid,tokenkey,iuserid,adc}
     */
    public static Map<String, Object> buildAddCommentParams(Map<String, Object> paramMap) {
        Map<String, Object> params = createParams("addcomment");
        params.put("adc", paramMap);
        return params;
    }

    public static String buildTodoUrl(int status) {
        Map<String, Object> params = createParams("mytodo");
        // status is stored as an Integer, and toQueryString prints its decimal form.
        params.put("mtd.closed", status);
        return buildUrl(params);
    }

    public static Map<String, Object> buildTodoParams(Map<String, Object> paramMap) {
        Map<String, Object> param = createParams("todo");
        param.put("td", paramMap);
        return param;
    }

    public static Map<String, Object> buildSetUserInfoParams(Map<String, Object> paramMap) {
        Map<String, Object> param = createParams("setuserinfo");
        param.put("sup", paramMap);
        return param;
    }

    public static Map<String, Object> buildCsUserInfoParams(Map<String, Object> paramMap) {
        Map<String, Object> param = createParams("setuserinfo");
        param.put("csup", paramMap);
        return param;
    }

    public static Map<String, Object> buildFeedbackParams(String comment) {
        Map<String, Object> params = createParams("feedback");
        Map<String, Object> afb = new HashMap<>();
        afb.put("comment", comment);
        params.put("afb", afb);
        return params;
    }

    public static Map<String, Object> buildSignOrderParams(Map<String, Object> paramMap) {
        Map<String, Object> param = createParams("signorder");
        param.put("sgo", paramMap);
        return param;
    }

    public static Map<String, Object> buildRegisterParams(Map<String, Object> params) {
        // Registration uses base params, since the user has no token yet.
        Map<String, Object> map = createBaseParams("register");
        map.put("reg", params);
        return map;
    }

    public static Map<String, Object> buildUploadPortraitParams() {
        // Returns only the base and session fields. Any portrait data must be attached separately
        // by the caller.
        return createParams("upldportrait");
    }

    public static Map<String, Object> buildProjectSignUpParams(Map<String, Object> params) {
        Map<String, Object> map = createParams("projectsignup");
        map.put("sgp", params);
        return map;
    }

    public static String buildCoachListUrl(Map<String, Object> paramMap) {
        Map<String, Object> param = createParams("coachlist");
        // putAll runs after createParams, so a caller key such as r, appkey or tokenkey replaces
        // the generated value.
        param.putAll(paramMap);
        return buildUrl(param);
    }

    public static String buildProjectInfoUrl(String classId) {
        Map<String, Object> map = createParams("projectinfo");
        map.put("pj.classid", classId);
        return buildUrl(map);
    }

    public static String buildTraineeDetailUrl(String userId) {
        Map<String, Object> map = createParams("traineedetail");
        map.put("gup.userid", userId);
        return buildUrl(map);
    }

    public static String buildMyTraineeListUrl(String seachKey) {
        Map<String, Object> map = createParams("mytraineelist");
        if (!TextUtils.isEmpty(seachKey)) {
            // Only search keys are URL-encoded in this class. With UTF-8 a space becomes '+', and
            // if encoding throws, the key is left out of the request.
            try {
                map.put("mtl.searchkey", URLEncoder.encode(seachKey, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return buildUrl(map);
    }

    public static String buildProjectListUrl(String searchKey, String service) {
        Map<String, Object> map = createParams("projectlist");
        // A non-empty stored type always replaces the service argument.
        if (!TextUtils.isEmpty(UserPrefs.getType())) {
            service = UserPrefs.getType();
        }
        map.put("pl.service", service);
        if (!TextUtils.isEmpty(searchKey)) {
            try {
                map.put("pl.searchkey", URLEncoder.encode(searchKey, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return buildUrl(map);
    }

    public static String buildMyScheduleUrl(String date) {
        Map<String, Object> param = createParams("myschedule");
        param.put("ms.day", date);
        return buildUrl(param);
    }

    public static String buildCoachDetailUrl(Map<String, Object> paramMap) {
        Map<String, Object> param = createParams("coachdetail");
        // As in buildCoachListUrl, caller entries can override the generated ones.
        param.putAll(paramMap);
        return buildUrl(param);
    }

    public static String buildCommentListUrl(String busiId, String type, int page) {
        Map<String, Object> param = createParams("commentlist");
        param.put("lsc.tid", busiId);
        param.put("lsc.type", type);
        // The page number is stored as an int and printed in decimal.
        param.put("lsc.pagenum", page);
        return buildUrl(param);
    }

    /**
     * 创建AJ打卡请求参数，参数为：td
     *
     * @param paramMap 请求参数
     * @return Map{r,appkey,deviceid,tokenkey,iuserid,td}
     */
    public static Map<String, Object> buildAjOrderParams(Map<String, Object> paramMap) {
        // Reuses the key td, as buildTodoParams does, but under r "ajorder".
        Map<String, Object> params = createParams("ajorder");
        params.put("td", paramMap);
        return params;
    }

    /**
     * 创建上传身份证请求参数
     *
     * @param idCardNo 身份证号码
     * @return Map{r,appkey,deviceid,tokenkey,iuserid,idcardnum}
     */
    public static Map<String, Object> buildUploadIdCardParams(String idCardNo) {
        Map<String, Object> params = createParams("upldidcard");
        params.put("idcardnum", idCardNo);
        return params;
    }

    /**
     * 创建上传车牌号请求参数
     *
     * @param licenseNo 车牌号码
     * @return Map{r,appkey,deviceid,tokenkey,iuserid,carplateno}
     */
    public static Map<String, Object> buildUploadCarParams(String licenseNo) {
        Map<String, Object> params = createParams("upldcar");
        params.put("carplateno", licenseNo);
        return params;
    }

    /**
     * 创建上传证件号码请求参数
     *
     * @param certificateNo 证件号码
     * @return Map{r,appkey,deviceid,tokenkey,iuserid,certificateno}
     */
    public static Map<String, Object> buildUploadCertificateParams(String certificateNo) {
        Map<String, Object> params = createParams("upldcertificate");
        params.put("certificateno", certificateNo);
        return params;
    }

    public static Map<String, Object> buildWithdrawParams(Map<String, Object> paramMap) {
        Map<String, Object> map = createParams("withdrawcash");
        map.put("wdc", paramMap);
        return map;
    }

    public static Map<String, Object> buildToSignParams(Map<String, Object> paramMap) {
        Map<String, Object> map = createParams("tosign");
        map.put("ts", paramMap);
        return map;
    }

    public static Map<String, Object> buildSwitchPushParams(String enable) {
        Map<String, Object> map = createParams("switchpush");
        // The flag goes inside a nested sp map rather than at the top level.
        Map<String, Object> sp = new HashMap<>();
        sp.put("pushenable", enable);
        map.put("sp", sp);
        return map;
    }

}
