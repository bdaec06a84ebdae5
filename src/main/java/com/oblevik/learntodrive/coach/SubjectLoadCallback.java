/*
 * Receives the subject list for the batch settings screen and preselects the first subject, so a
 * submit carries a subject id even if the picker was never opened. The not-logged-in code triggers
 * a login that reloads subjects.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.SubjectList;

class SubjectLoadCallback implements Callback<SubjectList> {

    final BatchSettingsFragment fragment;

    SubjectLoadCallback(BatchSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(SubjectList result, int errno, String error) {
        if (errno == 0) {
            // Stored even when null or empty, which makes a later project click show its
            // no-options toast.
            fragment.subjects = result.data;
            if (fragment.subjects == null || fragment.subjects.size() == 0) {
                ToastUtils.show("科目列表为空");
            } else {
                fragment.subjectId = fragment.subjects.get(0).tid;
                fragment.projectText.setText("项目: " + fragment.subjects.get(0).name);
            }
        } else if (errno == 10021) { // 未登录
            fragment.request.autoLogin(new ReloginSubjectCallback(this));
        } else {
            ToastUtils.show(error);
        }
    }
}
