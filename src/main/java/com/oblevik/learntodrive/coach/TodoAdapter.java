/*
 * Binds each to-do to a row with the trainee name, formatted time and event text, plus OK and
 * reject buttons. Which buttons work depends on the fragment's type: pending pages enable both,
 * while handled pages disable both and mark the one matching the item's status.
 */
package com.oblevik.learntodrive.coach;

import android.content.Context;

import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.coach.CoachTodoList.Todo;
import com.oblevik.util.DateUtils;

import java.util.List;

final class TodoAdapter extends ItemAdapter<Todo> {

    final CoachTodoFragment fragment;

    public TodoAdapter(CoachTodoFragment fragment, Context context, List items) {
        super(context, items, R.layout.item_todolist);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder viewHolder, Todo todo, int position) {
        viewHolder.setText(R.id.text1, "学员：" + todo.name);
        viewHolder.setText(R.id.text2, "时间：" + DateUtils.formatDateTime(todo.time));
        viewHolder.setText(R.id.text3, todo.event);

        viewHolder.setOnClickListener(R.id.btn_ok, new TodoClickListener(this, todo));
        viewHolder.setOnClickListener(R.id.btn_cancel, new TodoClickListener(this, todo));

        // Enabled state and labels are set on every bind instead of relying on what the row view
        // held before.
        if (fragment.type == 0) {
            viewHolder.setEnabled(R.id.btn_ok, true);
            viewHolder.setEnabled(R.id.btn_cancel, true);
            viewHolder.setText(R.id.btn_ok, "同意");
            viewHolder.setText(R.id.btn_cancel, "驳回");
        } else {
            // A status other than APPROVE or REJECT leaves the labels as the row view already had
            // them; status must not be null.
            if (todo.status.equals("APPROVE")) {
                viewHolder.setText(R.id.btn_ok, "已同意");
                viewHolder.setText(R.id.btn_cancel, "驳回");
            } else if (todo.status.equals("REJECT")) {
                viewHolder.setText(R.id.btn_ok, "同意");
                viewHolder.setText(R.id.btn_cancel, "已驳回");
            }

            viewHolder.setEnabled(R.id.btn_ok, false);
            viewHolder.setEnabled(R.id.btn_cancel, false);
        }
    }
}
