/*
 * Declares the server calls as methods that return nothing and report through Callback.onResult,
 * where code 0 means success and any other code puts its message in msg. Calls with a dedicated
 * model class deliver that model, and the rest deliver a raw JSONObject that the caller reads
 * field by field. Inputs come in three shapes: a url string, a parameter map, or a single value
 * such as a phone number, classify string, user id or status. Instances come from
 * ApiFactory.create.
 */
package com.oblevik.learntodrive.api;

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

import java.util.Map;

import org.json.JSONObject;

public interface ApiService {
    /**
     * Only the phone string is passed. The JSONObject result carries no typed fields, so callers
     * pick out what they need themselves.
     */
    void requestVerifyCode(String phone, Callback<JSONObject> callback);

    /**
     * There are no arguments, so any credentials must come from state the implementation already
     * holds. The result is a LoginUser, the same type returned by loginWithParams and
     * registerUser.
     */
    void autoLogin(Callback<LoginUser> callback);

    void loginWithParams(Map<String, Object> params, Callback<LoginUser> callback);

    void registerUser(Map<String, Object> params, Callback<LoginUser> callback);

    void getUserInfo(Callback<JSONObject> callback);

    void setUserInfo(Map<String, Object> params, Callback<JSONObject> callback);

    void cancelOrder(Map<String, Object> params, Callback<JSONObject> callback);

    void setStatus(Map<String, Object> params, Callback<JSONObject> callback);

    void getOrderList(Callback<OrderList> callback);

    void addComment(Map<String, Object> params, Callback<JSONObject> callback);

    void getAppVersion(Callback<JSONObject> callback);

    /**
     * Unlike most updates, changePassword answers with a LoginUser rather than a plain JSONObject.
     */
    void changePassword(Map<String, Object> params, Callback<LoginUser> callback);

    /**
     * The url-taking calls here and below (coach list and detail, topics, subjects, trainees,
     * projects, course) receive a complete request string. The caller therefore decides the
     * operation and its query parameters, not the method.
     */
    void getCoachList(String url, Callback<CoachList> callback);

    void getCoachDetail(String url, Callback<CoachDetail> callback);

    void getMyCoachList(Callback<CoachList> callback);

    void getMessageList(Callback<MessageList> callback);

    void getWallet(Callback<MyWalletList> callback);

    void getTopicList(String url, Callback<TopicList> callback);

    void getSubjectList(String url, Callback<SubjectList> callback);

    void submitFeedback(Map<String, Object> params, Callback<JSONObject> callback);

    void itemFinished(Map<String, Object> params, Callback<JSONObject> callback);

    /**
     * Each classify-taking lookup (transport models, service models, cities, areas, languages)
     * delivers its own list model type.
     */
    void getTranModelList(String classify, Callback<TranModelList> callback);

    void submitAjOrder(Map<String, Object> params, Callback<JSONObject> callback);

    void getServiceModelList(String classify, Callback<ServiceModelList> callback);

    void getCityList(String classify, Callback<CityList> callback);

    void updatePortrait(Map<String, Object> params, Callback<JSONObject> callback);

    void withdrawCash(Map<String, Object> params, Callback<JSONObject> callback);

    void getTraineeHome(Callback<TraineeHomePage> callback);

    void getCoachHome(Callback<CoachHomePage> callback);

    void getTraineeList(String url, Callback<TraineeList> callback);

    void getSignList(Callback<SignList> callback);

    void submitSign(Map<String, Object> params, Callback<JSONObject> callback);

    /**
     * Here a bare user id is passed instead of a prebuilt url.
     */
    void getTraineeDetail(String userId, Callback<TraineeDetail> callback);

    void signUpProject(Map<String, Object> params, Callback<JSONObject> callback);

    void getProjectInfo(String url, Callback<ProjectInfo> callback);

    void getProjectList(String url, Callback<ProjectList> callback);

    void getCoachPersonInfo(Callback<JSONObject> callback);

    void getSignStatus(Callback<JSONObject> callback);

    void getSzServiceAgreement(Callback<JSONObject> callback);

    void getMyCourse(String url, Callback<MyCourse> callback);

    void getScoreList(Callback<ScoreList> callback);

    void updateCsUserInfo(Map<String, Object> params, Callback<JSONObject> callback);

    /**
     * status is an int. RequestBuilder.buildTodoUrl likewise sends its int status as mtd.closed.
     */
    void getCoachTodoList(int status, Callback<CoachTodoList> callback);

    void getOlServiceAgreement(Callback<JSONObject> callback);

    void getSchoolList(Callback<SchoolList> callback);

    void getAreaList(String classify, Callback<AreaList> callback);

    void getLanguageList(String classify, Callback<LanguageList> callback);

    void setSchedule(Map<String, Object> params, Callback<JSONObject> callback);

    void changeCoach(Map<String, Object> params, Callback<JSONObject> callback);

    void signOrder(Map<String, Object> params, Callback<JSONObject> callback);

    void switchPush(Map<String, Object> params, Callback<JSONObject> callback);

    void getInvitationCode(Callback<JSONObject> callback);

    /**
     * The three upload calls take parameter maps and report only a JSONObject.
     */
    void uploadIdCard(Map<String, Object> params, Callback<JSONObject> callback);

    void uploadCar(Map<String, Object> params, Callback<JSONObject> callback);

    void uploadCertificate(Map<String, Object> params, Callback<JSONObject> callback);
}
