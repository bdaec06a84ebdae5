/*
 * Shows one trainee's profile and status and lets the coach open the status editor. onCreateView
 * reads the trainee id and binds the views. onViewCreated then calls loadDetail, whose
 * TraineeDetailCallback fills those fields. ModifyStatusClickListener and the callbacks read the
 * fields directly. When the editor returns, onActivityResult puts the new status into the label
 * without reloading.
 */
package com.oblevik.learntodrive.coach.trainee;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;

/**
 * 教练端学员详情页面
 */
public class TraineeDetailFragment extends BaseFragment {

    /**
     * These are package-visible so TraineeDetailCallback can write to them. They stay null until
     * onCreateView runs.
     */
    ImageView avatar;
    TextView name;
    TextView phone;
    TextView age;
    TextView expiry;
    TextView subject;
    TextView trainingTimes;
    TextView address;
    TextView status;
    private TextView modifyButton;

    /**
     * Stays null when the arguments lack the key trainee. Even then it is passed to
     * getTraineeDetail and to the status editor.
     */
    String traineeId;

    final void loadDetail() {
        // Each load creates a new ApiService and hands it to the callback, so a re-login runs on
        // that same service.
        ApiService service = ApiFactory.create(context);
        service.getTraineeDetail(traineeId, new TraineeDetailCallback(this, service));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the code ModifyStatusClickListener uses. A null data intent
        // leaves the label as it is.
        if (requestCode == 0 && data != null) {
            String status = data.getStringExtra("status");
            this.status.setText(status);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.containsKey("trainee")) traineeId = bundle.getString("trainee");
        }

        View v = inflater.inflate(R.layout.fragment_coach_trainee_detail, container, false);
        avatar = (ImageView) v.findViewById(R.id.iv_header);
        name = (TextView) v.findViewById(R.id.tv_name);
        phone = (TextView) v.findViewById(R.id.tv_phone);
        age = (TextView) v.findViewById(R.id.tv_age);
        expiry = (TextView) v.findViewById(R.id.text1);
        subject = (TextView) v.findViewById(R.id.text2);
        trainingTimes = (TextView) v.findViewById(R.id.text3);
        address = (TextView) v.findViewById(R.id.tv_trainee_address);
        status = (TextView) v.findViewById(R.id.tv_trainee_status);

        modifyButton = (TextView) v.findViewById(R.id.tv_modify_trainee_status);
        modifyButton.setOnClickListener(new ModifyStatusClickListener(this));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading waits until here because the callback writes directly into the views bound in
        // onCreateView.
        loadDetail();
    }
}
