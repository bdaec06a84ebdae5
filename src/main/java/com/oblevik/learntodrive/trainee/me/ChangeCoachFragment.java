/*
 * Shows a coach's details and submits a request to change coach with a typed reason. After the
 * view is created it sets the host's toolbar title, creates the ApiService, and requests the
 * coach's schedule for day 0, with the reply going to CoachDetailCallback. onSubmit checks the
 * coach id and the reason, builds params with RequestBuilder, and sends them through submitChange
 * to ChangeCoachCallback. The coach id comes from the coach_id argument, which
 * MeContainerActivity2 copies from its intent extras.
 */
package com.oblevik.learntodrive.trainee.me;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.oblevik.util2.ToastUtils;
import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.coach.me.ToolbarTitleHost;

import java.util.HashMap;
import java.util.Map;

public class ChangeCoachFragment extends BaseFragment {
    ImageView headerImage, sexImage;
    TextView phoneText, nameText, fromText, yearsText, distanceText, describeText,
            languageText, cardIdText, traineeCountText, passPercentText;
    RatingBar ratingBar;
    private EditText reasonInput;
    private Button submitButton;
    /**
     * Set in onAttach; the host must implement ToolbarTitleHost.
     */
    private ToolbarTitleHost activityCallback;
    /**
     * Null when the arguments carry no coach_id, in which case both the schedule request and the
     * submit stop with a toast.
     */
    private String coachId;
    /**
     * Created in onViewCreated, so requestCoachSchedule and submitChange work only after that
     * point.
     */
    ApiService loader;

    /**
     * 获取教练日程
     */
    void requestCoachSchedule(int day) {
        if (TextUtils.isEmpty(coachId)) {
            ToastUtils.show("没有可预约的教练");
            return;
        }
        // A null context ends the call without a request.
        if (context == null) {
            return;
        }

        // The last location kept by the App object is optional; without it the request leaves out
        // the coordinates.
        BDLocation myLocation = ((App) context
                .getApplicationContext()).lastLocation;

        // For example, coach 12, day 0 and no location give gup.userid=12 and gup.day=0; with a
        // location, the latitude goes in gup.igisx and the longitude in gup.igisy.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("gup.userid", coachId);
        params.put("gup.day", day);
        if (myLocation != null) {
            params.put("gup.igisx", myLocation.getLatitude());
            params.put("gup.igisy", myLocation.getLongitude());
        }

        String url = RequestBuilder.buildCoachDetailUrl(params);

        // The requested day is passed to the callback along with the fragment.
        loader.getCoachDetail(url, new CoachDetailCallback(this, day));
    }

    /**
     * 切换教练
     */
    void submitChange(Map<String, Object> params) {
        // The same params map is also passed to ChangeCoachCallback.
        loader.changeCoach(params, new ChangeCoachCallback(this, params));
    }

    /**
     * The checks run in order: a missing coach id stops first, then an empty reason, and only then
     * are params built from the id and the reason text.
     */
    final void onSubmit() {
        if (TextUtils.isEmpty(coachId)) {
            ToastUtils.show("请先预约教练");
            return;
        }

        if (TextUtils.isEmpty(reasonInput.getText())) {
            ToastUtils.show("请输入变更原因，以便我们更好的改善！");
            return;
        }

        Map<String, Object> params = RequestBuilder.buildChangeCoachParams(coachId,
                reasonInput.getText().toString());
        submitChange(params);
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host implements ToolbarTitleHost, as
        // MeContainerActivity2 does.
        activityCallback = (ToolbarTitleHost) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_changecoach, container, false);
        phoneText = (TextView) view.findViewById(R.id.tv_phone);
        reasonInput = (EditText) view.findViewById(R.id.et_changecoach);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new ChangeCoachSubmitClickListener(this));

        headerImage = (ImageView) view.findViewById(R.id.iv_header);
        sexImage = (ImageView) view.findViewById(R.id.iv_sex);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        fromText = (TextView) view.findViewById(R.id.tv_from);
        yearsText = (TextView) view.findViewById(R.id.tv_coarchyears);
        distanceText = (TextView) view.findViewById(R.id.tv_distance);
        describeText = (TextView) view.findViewById(R.id.tv_describe);
        languageText = (TextView) view.findViewById(R.id.tv_language);
        cardIdText = (TextView) view.findViewById(R.id.tv_coachcardid);
        traineeCountText = (TextView) view.findViewById(R.id.tv_bank_num);
        passPercentText = (TextView) view.findViewById(R.id.tv_pass_percent);
        phoneText.setOnClickListener(new CallClickListener(this));

        // Arguments are read here, so coachId is set before onViewCreated requests the schedule.
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey("coach_id")) {
                coachId = args.getString("coach_id");
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Change title
        activityCallback.setTitle("更换教练");

        // loader must exist before requestCoachSchedule runs, because that method uses it.
        loader = ApiFactory.create(context);
        // Load coach schedule.
        requestCoachSchedule(0);
    }
}
