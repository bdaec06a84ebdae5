package com.oblevik.learntodrive.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.util2.DensityUtils;
import com.oblevik.dialog.MessageDialog;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.model.coach.CoachTodoList.Todo;

import java.util.List;
import java.util.Map;

public class CoachTodoFragment extends BaseFragment {

    /**
     * 0:待处理 1:已处理
     */
    int type;
    private ListView listView;
    private TodoAdapter adapter;
    List<Todo> todos;

    /**
     * The first load creates and attaches the adapter; later loads only swap its items, so the
     * list view keeps one adapter.
     */
    final void refreshAdapter() {
        if (adapter == null) {
            adapter = new TodoAdapter(this, context, todos);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(todos);
        }
    }

    final void showApproveDialog(Todo todo, int approve) {
        // Confirming runs ApproveConfirmCallback, which sends the approval.
        MessageDialog.show(context, "确认同意吗？", true, new ApproveConfirmCallback(this, todo, approve), "取消", "确定");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads regardless of request or result code, so returning from the rejection screen
        // always refreshes the page.
        loadTodos(type == 0 ? 0 : 1);
    }

    /**
     * ApproveCallback keeps param so that a re-login can resubmit it unchanged.
     */
    void submitApproval(Map<String, Object> param) {
        Map<String, Object> args = RequestBuilder.buildTodoParams(param);
        ApiService request = ApiFactory.create(context);
        request.submitSign(args, new ApproveCallback(this, request, param));
    }

    void loadTodos(int status) {
        ApiService request = ApiFactory.create(context);
        request.getCoachTodoList(status, new TodoLoadCallback(this, request, status));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a "type" argument the page stays at 0, pending.
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey("type")) {
                type = args.getInt("type");
            }
        }

        View rootView = inflater.inflate(R.layout.fragment_coach, container, false);
        listView = (ListView) rootView.findViewById(R.id.list);
        listView.setDividerHeight(DensityUtils.dp2px(context, 6.0F));

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any type other than 0 loads status 1.
        loadTodos(type == 0 ? 0 : 1);
    }
}
