/*
 * Runs when the user confirms the approval dialog. It builds the request map from the to-do's tid
 * and the approve flag and hands it to CoachTodoFragment.submitApproval.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.dialog.ConfirmCallback;
import com.oblevik.learntodrive.model.coach.CoachTodoList.Todo;

import java.util.HashMap;
import java.util.Map;

class ApproveConfirmCallback implements ConfirmCallback {

    final CoachTodoFragment fragment;
    final Todo todo;
    final int approve;

    ApproveConfirmCallback(CoachTodoFragment fragment, Todo todo, int approve) {
        this.fragment = fragment;
        this.todo = todo;
        this.approve = approve;
    }

    @Override
    public void onConfirm() {
        Map<String, Object> param = new HashMap<>();
        param.put("tid", todo.tid);
        param.put("approve", approve);
        fragment.submitApproval(param);
    }
}
