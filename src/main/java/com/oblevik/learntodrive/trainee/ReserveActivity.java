/*
 * Builds a reservation order for the time slots passed in the launching intent and submits it.
 * onCreate lists each slot with its price, sums the prices, preselects the first cached training
 * mode and requests the subject list. SubjectListCallback then preselects the first subject.
 * Picker dialogs and their listener classes write the user's choices into package-visible fields,
 * and checkAndSubmit reads those fields to build the order map for signOrder.
 */
package com.oblevik.learntodrive.trainee;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.model.common.TranModelList.BaseData;
import com.oblevik.learntodrive.model.trainee.CoachDetail.Train;
import com.oblevik.learntodrive.model.trainee.SubjectList.Subject;
import com.oblevik.learntodrive.trainee.cache.CommonDataCache;
import com.oblevik.util2.ToastUtils;
import com.oblevik.dialog.BottomSheet;
import com.oblevik.util.DateUtils;
import com.oblevik.widget.KeyValueLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReserveActivity extends BaseActivity implements View.OnClickListener {

    private KeyValueLayout nameLayout;
    private KeyValueLayout totalPriceLayout;
    private LinearLayout groupLayout;
    KeyValueLayout subjectLayout;
    KeyValueLayout trainLayout;
    KeyValueLayout projectLayout;
    private RadioGroup radioGroup;
    private Button submitButton;

    List<Subject> subjects;
    /**
     * The tid of the chosen subject. checkAndSubmit refuses to submit while it is empty.
     */
    String subjectId;
    private List<Train> reserveTrains;
    /**
     * Launch mode from the "type" extra, defaulting to 0. Mode 0 shows the subject and
     * training-mode rows; mode 1 shows the training-project row.
     */
    private int type;
    List<BaseData> trainModes;
    String modelCode;
    ApiService api;

    private String coachName;
    private List<String> scheduleIds = new ArrayList<>();

    void submitReserve(Map<String, Object> orderParams) {
        // orderParams goes both into the request and to ReserveOrderCallback, so the callback sees
        // the same values that were sent.
        api.signOrder(RequestBuilder.buildSignOrderParams(orderParams), new ReserveOrderCallback(this, orderParams));
    }

    final void loadSubjects() {
        api.getSubjectList(RequestBuilder.getSubjectListUrl(), new SubjectListCallback(this));
    }

    private void checkAndSubmit() {
        // The checks run in order: a subject first, then at least one time slot. Only the first
        // failing check is reported.
        if (TextUtils.isEmpty(subjectId)) {
            ToastUtils.show("请选择相应的科目");
        } else if (scheduleIds == null || scheduleIds.size() == 0) {
            ToastUtils.show("请选择约车或陪驾时间");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("subjectid", subjectId);
            // The ids are sent as a String array. For example, slots with tids a and b give {"a",
            // "b"}.
            String[] scheduleIdArray = new String[scheduleIds.size()];
            scheduleIds.toArray(scheduleIdArray);
            params.put("scheduleids", scheduleIdArray);
            params.put("type", UserPrefs.getType());
            // The pickup value is the checked radio button's tag parsed as an int, so each button
            // in the group needs a numeric tag. For example, the tag "1" gives 1.
            params.put("pickup", Integer.parseInt(((RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId())).getTag().toString()));
            params.put("model", modelCode);
            submitReserve(params);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Both type values run the same checks, and any other type ignores the submit tap.
                if (type == 0) {
                    checkAndSubmit();
                } else if (type == 1) {
                    checkAndSubmit();
                }
                break;
            case R.id.layout_subject:
                // Each picker opens only when it has something to list; otherwise a toast says the
                // list is empty.
                if (subjects == null || subjects.size() == 0) {
                    ToastUtils.show("没有可选的科目");
                } else {
                    BottomSheet.createListDialog(this, "科目", subjects, new SubjectSelectListener(this),
                            new SubjectNameFormatter(this));
                }
                break;
            case R.id.layout_train:
                if (trainModes == null || trainModes.size() == 0) {
                    ToastUtils.show("没有可选的培训方式");
                } else {
                    BottomSheet.createListDialog(this, "培训方式", trainModes, new TrainModeSelectListener(this),
                            new TrainModeNameFormatter(this));
                }
                break;
            // Lists the same subjects as layout_subject, but with the project listener, which
            // writes to projectLayout.
            case R.id.layout_project:
                if (subjects == null || subjects.size() == 0) {
                    ToastUtils.show("没有可选的培训项目");
                } else {
                    BottomSheet.createListDialog(this, "培训项目", subjects, new ProjectSelectListener(this),
                            new ProjectNameFormatter(this));
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reserve);
        setTitleText(getIntent().getStringExtra("title"));
        type = getIntent().getIntExtra("type", 0);
        // Training modes come from the shared cache rather than from a request, and they are
        // checked for null further down.
        trainModes = CommonDataCache.getInstance().getTranModels();
        coachName = getIntent().getStringExtra("coach_name");
        reserveTrains = getIntent().getParcelableArrayListExtra("reserve_list");
        api = ApiFactory.create(this);

        nameLayout = (KeyValueLayout) findViewById(R.id.layout_name);
        groupLayout = (LinearLayout) findViewById(R.id.layout_group);
        // For each slot, one time/price row is inflated into groupLayout and the slot's tid is
        // recorded in scheduleIds. For example, a slot priced "80" shows "80/课时".
        if (reserveTrains != null) {
            for (Train train : reserveTrains) {
                View view = getLayoutInflater().inflate(R.layout.item_time_price, groupLayout, false);
                KeyValueLayout timeLayout = (KeyValueLayout) view.findViewById(R.id.layout_time);
                KeyValueLayout priceLayout = (KeyValueLayout) view.findViewById(R.id.layout_price);
                timeLayout.setText(String.format("%s %s~%s", DateUtils.formatString("yyyy-MM-dd", train.date),
                        train.begintime, train.endtime));
                priceLayout.setText(String.format("%s/课时", train.price));
                groupLayout.addView(view);
                scheduleIds.add(train.tid);
            }
        }
        groupLayout.setVisibility(groupLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        totalPriceLayout = (KeyValueLayout) findViewById(R.id.layout_totalprice);
        subjectLayout = (KeyValueLayout) findViewById(R.id.layout_subject);
        trainLayout = (KeyValueLayout) findViewById(R.id.layout_train);
        projectLayout = (KeyValueLayout) findViewById(R.id.layout_project);

        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);

        nameLayout.setText(coachName);
        // Sums each slot's price parsed as a float. For example, "80" and "120.5" give 200.5,
        // shown as "200.5"; with no slots the field shows "0.0".
        float totalPrice = 0;
        if (reserveTrains != null) {
            for (Train train : reserveTrains) {
                totalPrice += Float.parseFloat(train.price);
            }
        }
        totalPriceLayout.setText(totalPrice + "");

        subjectLayout.setOnClickListener(this);
        trainLayout.setOnClickListener(this);
        projectLayout.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(new ReserveGroupCheckListener(this));
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        // Only the rows for the current type are made visible here. A type other than 0 or 1
        // changes neither the rows nor the button text.
        if (type == 0) {
            subjectLayout.setVisibility(View.VISIBLE);
            trainLayout.setVisibility(View.VISIBLE);
            submitButton.setText("提交订单");
        } else if (type == 1) {
            projectLayout.setVisibility(View.VISIBLE);
            submitButton.setText("提交订单");
        }

        // Preselects the first training mode, so modelCode is set even if the user never opens
        // that picker.
        if (trainModes != null && trainModes.size() > 0) {
            modelCode = trainModes.get(0).getCode();
            trainLayout.setText(trainModes.get(0).getName());
        }
        // Called last, after subjectLayout is bound, because SubjectListCallback writes to it.
        loadSubjects();
    }
}
