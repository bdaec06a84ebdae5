/*
 * Stores the fetched to-do list on the fragment and refreshes its adapter. On the not-logged-in
 * code it logs in with the same ApiService and lets ReloginLoadCallback repeat the load for the
 * same status; other errors become toasts.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.coach.CoachTodoList;
import com.oblevik.learntodrive.model.coach.CoachTodoList.Todo;

import java.util.ArrayList;
import java.util.List;

class TodoLoadCallback implements Callback<CoachTodoList> {

    final CoachTodoFragment fragment;
    final ApiService request;
    /**
     * The status that was requested, reused by ReloginLoadCallback for the retry.
     */
    final int type;

    TodoLoadCallback(CoachTodoFragment fragment, ApiService request, int type) {
        this.fragment = fragment;
        this.request = request;
        this.type = type;
    }

    @Override
    public void onResult(CoachTodoList result, int errno, String error) {
        if (errno == 0) {
            fragment.todos = result.data;
            // An empty or null list refreshes the adapter too, so rows from an earlier load go.
            if (fragment.todos != null && fragment.todos.size() != 0) {
                // Either type copies every item in order into a new ArrayList, so the fragment
                // holds a fresh list object rather than the response's.
                if (fragment.todos != null && fragment.todos.size() > 0) {
                    List<Todo> todos = new ArrayList<Todo>();
                    if (fragment.type == 0) {
                        for (Todo t : fragment.todos) {
                            todos.add(t);
                        }
                    } else {
                        for (Todo t : fragment.todos) {
                            todos.add(t);
                        }
                    }
                    fragment.todos = todos;
                }
            }
            fragment.refreshAdapter();
        } else if (errno == 10021) { // 未登录
            request.autoLogin(new ReloginLoadCallback(this));
        } else {
            ToastUtils.show(error);
        }
    }
}
