/*
 * Edits one user-info field. The arguments supply the label (data_key) and the current value
 * (data_value); the view shows the label and prefills the input. The save button's listener builds
 * params, and submit() wraps and sends them. The hosting activity must implement ToolbarTitleHost,
 * because onAttach casts to it and onViewCreated sets the toolbar title to the label. Answers go
 * to ModifyInfoCallback, which may log in again and call submit with the same params.
 */
package com.oblevik.learntodrive.trainee.me;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.oblevik.util2.ToastUtils;
import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.coach.me.ToolbarTitleHost;

import java.util.Map;

public class ModifyInfoFragment extends BaseFragment {
    private ToolbarTitleHost host;
    String fieldKey;
    private String fieldValue;

    private TextView titleView;
    EditText valueInput;
    private Button saveButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the activity does not implement ToolbarTitleHost, this cast throws ClassCastException
        // when the fragment attaches.
        host = (ToolbarTitleHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            Bundle args = getArguments();
            // The containsKey checks leave a field null when its argument is absent; the isEmpty
            // checks below treat null and empty alike.
            if (args.containsKey("data_key")) {
              fieldKey = args.getString("data_key");
            }
            if (args.containsKey("data_value")) {
                fieldValue = args.getString("data_value");
            }
        }

        View view = inflater.inflate(R.layout.fragment_coach_modify_address, container, false);
        titleView = (TextView) view.findViewById(R.id.tv_key);
        valueInput = (EditText) view.findViewById(R.id.tv_value);
        saveButton = (Button) view.findViewById(R.id.btn_save);

        if (!TextUtils.isEmpty(fieldKey)) {
            titleView.setText(fieldKey + ": ");
            // The click listener reuses this hint as its toast when the input is left empty.
            valueInput.setHint("请输入" + fieldKey);
        } else {
            // Without a label the activity is told to finish, but finish only schedules the close,
            // so the view is still built and returned.
            ToastUtils.show("标题不能为空");
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
        if (!TextUtils.isEmpty(fieldValue)) {
            valueInput.setText(fieldValue);
        }
        saveButton.setOnClickListener(new ModifyInfoClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // host was set in onAttach, which runs before any view is created, so it is not null here.
        host.setTitle(fieldKey);
    }

  /**
   * Each call creates a new service and a new callback, so a retry after re-login repeats the full
   * request.
   */
  final void submit(Map<String, Object> params) {
    Map<String, Object> requestParams = RequestBuilder.buildSetUserInfoParams(params);
    ApiService apiService = ApiFactory.create(context);
    // The unbuilt params are kept so a retry after re-login can build them again
    apiService.setUserInfo(requestParams, new ModifyInfoCallback(this, apiService, params));
  }
}
