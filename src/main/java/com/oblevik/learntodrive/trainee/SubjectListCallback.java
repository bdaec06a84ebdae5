/*
 * Handles the subject list result for ReserveActivity. On code 0 it stores the list and preselects
 * the first subject's name and tid.
 */
package com.oblevik.learntodrive.trainee;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.SubjectList;
import com.oblevik.util2.ToastUtils;

class SubjectListCallback implements Callback<SubjectList> {

    final ReserveActivity activity;

    SubjectListCallback(ReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SubjectList result, int code, String msg) {
        if (code == 0) {
            activity.subjects = result.data;
            // A null or empty list leaves subjectId unset, so a later submit stops at the subject
            // check.
            if (activity.subjects == null || activity.subjects.size() == 0) {
                ToastUtils.show("科目列表为空");
            } else {
                activity.subjectId = activity.subjects.get(0).tid;
                activity.subjectLayout.setText(activity.subjects.get(0).name);
            }
        } else if (code == 10021) {
            activity.loadSubjects();
        } else {
            ToastUtils.show(msg);
        }
    }
}
