/*
 * Handles both clicks in the status editor. The status row opens a picker of the names in
 * R.array.array_trainee_status. The save button checks the input and then submits it through
 * TraineeStatusFragment.submitStatus.
 */
package com.oblevik.learntodrive.coach.trainee;

import android.text.TextUtils;
import android.view.View;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class StatusClickListener implements View.OnClickListener {

    final TraineeStatusFragment fragment;

    StatusClickListener(TraineeStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The list is read from resources again on every click. The same list feeds the picker and
        // the text-to-number conversion below.
        List<String> options = Arrays.asList(
                fragment.getResources().getStringArray(R.array.array_trainee_status));
        switch (v.getId()) {
            case R.id.view1:
                fragment.showOptions("学员状态",
                        options);
                break;
            case R.id.btn_save:
                if (TextUtils.isEmpty(fragment.traineeId)) {
                    ToastUtils.show("学员id不能为空");
                    // Each failed check shows a toast and breaks out without submitting.
                    break;
                } else if (TextUtils.isEmpty(fragment.statusText.getText())) {
                    ToastUtils.show("请设置学员状态");
                    break;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("traineeid", fragment.traineeId);
                // The status is sent as the position of the chosen text in the resource array, so
                // the third entry is sent as 2.
                params.put("status", options
                        .indexOf(fragment.statusText.getText().toString()));
                fragment.submitStatus(params);
                break;
        }
    }
}
