package com.oblevik.learntodrive.coach;

import android.content.Intent;
import android.view.View;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.coach.CoachTodoList.Todo;

class TodoClickListener implements View.OnClickListener {

    final TodoAdapter adapter;
    private Todo todo;

    public TodoClickListener(TodoAdapter adapter, Todo todo) {
        this.adapter = adapter;
        this.todo = todo;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                adapter.fragment.showApproveDialog(todo, 1);
                break;
            case R.id.btn_cancel:
                Intent intent = new Intent(adapter.fragment.context, TodoHandActivity.class);
                intent.putExtra("title", "请填写驳回意见");
                // The to-do's tid goes out as topic_id, along with a fixed topic_type of -1.
                intent.putExtra("topic_type", -1);
                intent.putExtra("topic_id", todo.tid);
                adapter.fragment.startActivityForResult(intent, 1);
                break;
        }
    }
}
