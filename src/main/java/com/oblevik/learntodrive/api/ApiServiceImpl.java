/*
 * Implements ApiService by turning each public call into one HttpRequest built by doRequest, with
 * URLs and parameter maps supplied by RequestBuilder. Every request gets a SuccessCallback
 * carrying an action name and the caller's Callback, and a FailureCallback carrying the same
 * Callback, so both results and errors reach the caller through Callback.onResult. Public methods
 * go through a few helper shapes: sendGet uses response type 1 with no target class, sendGetAs
 * uses response type 4 with a model class, and postSignedRequest and doRequestWithType use method
 * code 1. A few login-type calls use doRequest directly with method code 1, response type 4 and
 * LoginUser.class. The only state is the Context handed to each new HttpRequest, and no request
 * object is kept once send has been called.
 */
package com.oblevik.learntodrive.api;

import android.content.Context;

import com.oblevik.common.net.HttpRequest;
import com.oblevik.learntodrive.model.coach.CoachHomePage;
import com.oblevik.learntodrive.model.coach.CoachTodoList;
import com.oblevik.learntodrive.model.coach.MyCourse;
import com.oblevik.learntodrive.model.coach.SchoolList;
import com.oblevik.learntodrive.model.coach.TraineeDetail;
import com.oblevik.learntodrive.model.common.AreaList;
import com.oblevik.learntodrive.model.common.CityList;
import com.oblevik.learntodrive.model.common.LanguageList;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.learntodrive.model.common.ServiceModelList;
import com.oblevik.learntodrive.model.common.TranModelList;
import com.oblevik.learntodrive.model.trainee.CoachDetail;
import com.oblevik.learntodrive.model.trainee.CoachList;
import com.oblevik.learntodrive.model.trainee.MessageList;
import com.oblevik.learntodrive.model.trainee.MyWalletList;
import com.oblevik.learntodrive.model.trainee.OrderList;
import com.oblevik.learntodrive.model.trainee.ProjectInfo;
import com.oblevik.learntodrive.model.trainee.ProjectList;
import com.oblevik.learntodrive.model.trainee.ScoreList;
import com.oblevik.learntodrive.model.trainee.SignList;
import com.oblevik.learntodrive.model.trainee.SubjectList;
import com.oblevik.learntodrive.model.trainee.TopicList;
import com.oblevik.learntodrive.model.trainee.TraineeHomePage;
import com.oblevik.learntodrive.model.trainee.TraineeList;
import com.oblevik.util.Logger;

import java.util.Map;

import org.json.JSONObject;

/**
 * Package-private, so instances can only be created from inside com.oblevik.learntodrive.api even
 * though the constructor is public.
 */
class ApiServiceImpl implements ApiService {

	/**
	 * Context given to every HttpRequest this class creates; it is set once in the constructor and
	 * never reassigned.
	 */
	private Context context;

	public ApiServiceImpl(Context context) {
		this.context = context;
	}

	/**
	 * Creates a fresh HttpRequest for each call and passes the method code, URL, params, response
	 * type and target class to send unchanged. The actionName is used only by the SuccessCallback;
	 * the failure path never sees it.
	 */
	private <T> void doRequest(int requestMethod, String actionName,
			String url, Map<String, Object> params, int responseType,
			Class<T> clazz, boolean gzip, Callback<T> callback) {

		HttpRequest request = new HttpRequest(this.context);
		// Both listeners are set before send is called. The success listener gets the action name
		// so that ResponseParser.parseResponse can be told which action the data belongs to.
		request.setOnSuccessListener(new SuccessCallback(this, actionName, callback));
		request.setOnFailureListener(new FailureCallback(this, callback));
		// gzip is passed straight through; every call in this class passes false.
		request.setGzip(gzip);
		request.send(responseType, requestMethod, url, params, clazz);
	}

	/**
	 * Response type 1 with a null class. Every caller of this helper types its Callback as
	 * JSONObject, passes null params and carries everything in the URL.
	 */
	private <T> void sendGet(String actionName, String url,
			Map<String, Object> params, Callback<T> callback) {
		doRequest(0, actionName, url, params, 1, null, false, callback);
	}

	/**
	 * Response type 4 with clazz as the target. Each caller passes the class that matches its
	 * Callback type; for example, getOrderList passes OrderList.class for a Callback<OrderList>.
	 */
	private <T> void sendGetAs(String actionName, String url,
			Map<String, Object> params, Class<T> clazz, boolean gzip,
			Callback<T> callback) {
		doRequest(0, actionName, url, params, 4, clazz, gzip, callback);
	}

	/**
	 * Uses method code 1 against the base URL with the params map, unlike sendGet, which sends
	 * to a full URL with null params.
	 */
	private <T> void postSignedRequest(String actionName,
			Map<String, Object> params, Callback<T> callback) {
		// Every call through this helper targets the same base URL, and actionName is not part of
		// what send receives. From the request's side, only params tells one of these calls from
		// another.
		String url = RequestBuilder.getBaseUrl();
		doRequest(1, actionName, url, params, 1, null, false, callback);
	}

	/**
	 * Response type 1 with no class, like sendGet, but lets the caller choose the method code;
	 * the upload calls pass 1.
	 */
	private <T> void doRequestWithType(int requestMethod, String actionName,
			String url, Map<String, Object> params, Callback<T> callback) {

		doRequest(requestMethod, actionName, url, params, 1, null, false,
				callback);
	}

	@Override
	public void autoLogin(Callback<LoginUser> callback) {
		// Unlike the postSignedRequest calls, this uses response type 4 with LoginUser.class. The
		// params come from buildAutoLoginParams rather than from the caller.
		String url = RequestBuilder.getBaseUrl();
		Map<String, Object> params = RequestBuilder.buildAutoLoginParams();
		doRequest(1, "login", url, params, 4, LoginUser.class,
				false, callback);
	}

	@Override
	public void requestVerifyCode(String phone, Callback<JSONObject> callback) {
		// The phone number goes into the "verifycode" URL that buildVerifyCodeUrl makes.
		sendGet("verifycode", RequestBuilder.buildVerifyCodeUrl(phone), null,
				callback);
	}

	@Override
	public void loginWithParams(Map<String, Object> params,
			Callback<LoginUser> callback) {
		// Same request shape as autoLogin, except the caller builds the params map.
		doRequest(1, "login", RequestBuilder.getBaseUrl(), params,
				4, LoginUser.class, false, callback);
	}

	@Override
	public void getUserInfo(Callback<JSONObject> callback) {
		sendGet("getuserinfo", RequestBuilder.getUserInfoUrl(),
				null, callback);
	}

	@Override
	public void getCoachList(String url, Callback<CoachList> callback) {
		// The caller supplies the full URL here. The same holds for getCoachDetail, getTopicList,
		// getSubjectList, getProjectList, getProjectInfo, getMyCourse and getTraineeList, so any
		// paging or filter values must already be in that URL.
		sendGetAs("coachlist", url, null, CoachList.class,
				false, callback);
	}

	@Override
	public void changePassword(Map<String, Object> params,
			Callback<LoginUser> callback) {
		// Like login and register, this uses response type 4 with LoginUser.class, so the callback
		// receives a LoginUser-typed result.
		doRequest(1, "chgpwd", RequestBuilder.getBaseUrl(),
				params, 4, LoginUser.class, false, callback);
	}

	@Override
	public void getTraineeHome(Callback<TraineeHomePage> callback) {
		String url = RequestBuilder.getIndexUrl();
		Logger.logDebug("getHomePage url: " + url);
		sendGetAs("index", url, null, TraineeHomePage.class,
				false, callback);
	}

	@Override
	public void getTranModelList(String classify, Callback<TranModelList> callback) {
		// The "getlookup" action is shared by five methods: the TranModel, ServiceModel, Language,
		// Area and City lists. The classify string picks the lookup URL, and the class passed here
		// picks the model type.
		sendGetAs("getlookup", RequestBuilder.buildLookupUrl(classify),
				null, TranModelList.class, false, callback);
	}

	@Override
	public void registerUser(Map<String, Object> params,
			Callback<LoginUser> callback) {
		doRequest(1, "register", RequestBuilder.getBaseUrl(), params, 4,
				LoginUser.class, false, callback);
	}

	@Override
	public void getMyCoachList(Callback<CoachList> callback) {
		String url = RequestBuilder.getMyCoachListUrl();
		Logger.logDebug("getMyCoachList url: " + url);
		// callback返回的参数是CoachList类型
		sendGetAs("mycoachlist", url, null, CoachList.class, false,
				callback);
	}

	@Override
	public void getServiceModelList(String classify,
			Callback<ServiceModelList> callback) {
		sendGetAs("getlookup", RequestBuilder.buildLookupUrl(classify),
				null, ServiceModelList.class, false, callback);
	}

	@Override
	public void addComment(Map<String, Object> params,
			Callback<JSONObject> callback) {
		postSignedRequest("addcomment", params, callback);
	}

	@Override
	public void getSignList(Callback<SignList> callback) {
		sendGetAs("signlist", RequestBuilder.getSignListUrl(),
				null, SignList.class, false, callback);
	}

	@Override
	public void getLanguageList(String classify, Callback<LanguageList> callback) {
		sendGetAs("getlookup", RequestBuilder.buildLookupUrl(classify),
				null, LanguageList.class, false, callback);
	}

	@Override
	public void setSchedule(Map<String, Object> params,
			Callback<JSONObject> callback) {
		postSignedRequest("chgcoach", params, callback);
	}

	@Override
	public void getOrderList(Callback<OrderList> callback) {
		sendGetAs("orderlist",
				RequestBuilder.getOrderListUrl(), null, OrderList.class, false,
				callback);
	}

	@Override
	public void getAreaList(String classify, Callback<AreaList> callback) {
		sendGetAs("getlookup", RequestBuilder.buildLookupUrl(classify),
				null, AreaList.class, false, callback);
	}

	@Override
	public void submitFeedback(Map<String, Object> params,
			Callback<JSONObject> callback) {
		postSignedRequest("feedback", params, callback);
	}

	@Override
	public void getInvitationCode(Callback<JSONObject> callback) {
		sendGet("invitationcode",
				RequestBuilder.getInvitationCodeUrl(), null, callback);
	}

	@Override
	public void getCityList(String classify, Callback<CityList> callback) {
		sendGetAs("getlookup", RequestBuilder.buildLookupUrl(classify), null,
				CityList.class, false, callback);
	}

	@Override
	public void signUpProject(Map<String, Object> params,
			Callback<JSONObject> callback) {

		postSignedRequest("feedback", params, callback);
	}

	@Override
	public void getWallet(Callback<MyWalletList> callback) {
		sendGetAs("walletlist",
				RequestBuilder.getWalletListUrl(), null, MyWalletList.class,
				false, callback);
	}

	@Override
	public void getCoachDetail(String url, Callback<CoachDetail> callback) {
		sendGetAs("coachdetail", url, null, CoachDetail.class,
				false, callback);
	}

	@Override
	public void setUserInfo(Map<String, Object> params,
			Callback<JSONObject> callback) {
		postSignedRequest("setuserinfo", params, callback);
	}

	@Override
	public void getScoreList(Callback<ScoreList> callback) {
		sendGetAs("pointlist",
				RequestBuilder.getPointListUrl(), null, ScoreList.class, false,
				callback);
	}

	@Override
	public void getTopicList(String url, Callback<TopicList> callback) {
		sendGetAs("commentlist", url, null, TopicList.class,
				false, callback);
	}

	@Override
	public void uploadIdCard(Map<String, Object> params,
			Callback<JSONObject> callback) {

		// The three upload calls (id card, car and certificate) go to getUploadUrl instead of the
		// base URL. They use method code 1, response type 1 and the caller's params.
		doRequestWithType(1, "upldidcard",
				RequestBuilder.getUploadUrl(), params, callback);
	}

	@Override
	public void getMessageList(Callback<MessageList> callback) {
		sendGetAs("msglist", RequestBuilder.getMsgListUrl(),
				null, MessageList.class, false, callback);
	}

	@Override
	public void getSubjectList(String url, Callback<SubjectList> callback) {
		sendGetAs("subjectlist", url, null, SubjectList.class,
				false, callback);
	}

	@Override
	public void uploadCar(Map<String, Object> params,
			Callback<JSONObject> callback) {

		doRequestWithType(1, "upldcar",
				RequestBuilder.getUploadUrl(), params, callback);
	}

	@Override
	public void getSignStatus(Callback<JSONObject> callback) {
		sendGet("getstatus", RequestBuilder.getStatusUrl(),
				null, callback);
	}

	@Override
	public void getProjectList(String url, Callback<ProjectList> callback) {
		sendGetAs("projectlist", url, null, ProjectList.class,
				false, callback);
	}

	@Override
	public void uploadCertificate(Map<String, Object> params,
			Callback<JSONObject> callback) {

		doRequestWithType(1, "upldcertificate",
				RequestBuilder.getUploadUrl(), params, callback);
	}

	@Override
	public void getSzServiceAgreement(Callback<JSONObject> callback) {
		// The same string is passed to createBaseParams and used as the action name. buildUrl then
		// folds those params into the URL, so sendGet still receives null params;
		// getOlServiceAgreement follows the same steps with "agmt$olservice".
		Map<String, Object> params = RequestBuilder.createBaseParams("agmt$szservice");
		
		sendGet("agmt$szservice", RequestBuilder.buildUrl(params), null,
				callback);
	}

	@Override
	public void getProjectInfo(String url, Callback<ProjectInfo> callback) {
		sendGetAs("projectinfo", url, null, ProjectInfo.class,
				false, callback);
	}

	@Override
	public void signOrder(Map<String, Object> params,
			Callback<JSONObject> callback) {
		postSignedRequest("signorder", params, callback);
	}

	@Override
	public void getOlServiceAgreement(Callback<JSONObject> callback) {
		String actionName = "agmt$olservice";
		Map<String, Object> params = RequestBuilder.createBaseParams(actionName);
		sendGet(actionName, RequestBuilder.buildUrl(params), null,
				callback);
	}

	@Override
	public void getTraineeDetail(String userId, Callback<TraineeDetail> callback) {

		// The userId goes into the URL through buildTraineeDetailUrl, not into a params map.
		sendGetAs("traineedetail",
				RequestBuilder.buildTraineeDetailUrl(userId), null,
				TraineeDetail.class, false, callback);
	}

	@Override
	public void updatePortrait(Map<String, Object> params,
			Callback<JSONObject> callback) {

		postSignedRequest("projectsignup", params, callback);

	}

	@Override
	public void getCoachPersonInfo(Callback<JSONObject> callback) {

		// Sends the same action name and URL as getUserInfo, so both callbacks receive the same
		// kind of JSONObject response.
		sendGet("getuserinfo", RequestBuilder.getUserInfoUrl(),
				null, callback);
	}

	@Override
	public void getMyCourse(String url, Callback<MyCourse> callback) {
		sendGetAs("myschedule", url, null, MyCourse.class,
				false, callback);
	}

	@Override
	public void updateCsUserInfo(Map<String, Object> params,
			Callback<JSONObject> callback) {

		postSignedRequest("cancelorder", params, callback);
	}

	@Override
	public void getCoachHome(Callback<CoachHomePage> callback) {
		// Uses the same index URL and action name as getTraineeHome. Only the target class
		// differs, so the model produced depends on which of the two methods the caller picks.
		String url = RequestBuilder.getIndexUrl();
		sendGetAs("index", url, null, CoachHomePage.class,
				false, callback);
	}

	@Override
	public void getTraineeList(String url, Callback<TraineeList> callback) {
		sendGetAs("mytraineelist", url, null, TraineeList.class, false, callback);
	}

	@Override
	public void submitAjOrder(Map<String, Object> params,
			Callback<JSONObject> callback) {

		postSignedRequest("ajorder", params, callback);
	}

	@Override
	public void getSchoolList(Callback<SchoolList> callback) {
		sendGetAs("schoollist", RequestBuilder.getSchoolListUrl(), null, SchoolList.class, false, callback);
	}

	@Override
	public void submitSign(Map<String, Object> params,
			Callback<JSONObject> callback) {

		postSignedRequest("todo", params, callback);
	}

	@Override
	public void setStatus(Map<String, Object> params,
			Callback<JSONObject> callback) {

		postSignedRequest("setschedule", params, callback);
	}

	@Override
	public void getCoachTodoList(int status,
			Callback<CoachTodoList> callback) {
		// The URL depends on status; the response is always read as CoachTodoList.
		String url = RequestBuilder.buildTodoUrl(status);
		// Status 0 and any other value take the same path here; only buildTodoUrl treats them
		// differently.
		sendGetAs("mytodo", url, null, CoachTodoList.class, false, callback);
	}

	@Override
	public void itemFinished(Map<String, Object> params,
			Callback<JSONObject> callback) {

		postSignedRequest("tosign", params, callback);
	}

	@Override
	public void withdrawCash(Map<String, Object> params,
			Callback<JSONObject> callback) {

		postSignedRequest("withdrawcash", params, callback);
	}

	@Override
	public void getAppVersion(Callback<JSONObject> callback) {
		// The version check is a plain sendGet, so the caller receives the response as a
		// JSONObject and must read any version fields itself.
		sendGet("androidversion", RequestBuilder.getVersionUrl(), null,
				callback);
	}

	@Override
	public void cancelOrder(Map<String, Object> params,
			Callback<JSONObject> callback) {
		postSignedRequest("cancelorder", params, callback);
	}

	@Override
	public void changeCoach(Map<String, Object> params,
			Callback<JSONObject> callback) {
		postSignedRequest("chgcoach", params, callback);
	}

	@Override
	public void switchPush(Map<String, Object> params,
			Callback<JSONObject> callback) {
		postSignedRequest("switchpush", params, callback);
	}
}
