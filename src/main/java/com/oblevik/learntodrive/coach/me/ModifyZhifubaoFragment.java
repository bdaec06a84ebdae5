/*
 * Edits the coach's payout account. The save click listener checks the input and calls
 * saveAccount. saveAccount wraps the params with RequestBuilder.buildCsUserInfoParams and sends
 * them through updateCsUserInfo. ZhifubaoSaveCallback then returns the entered text as acount and
 * ends the screen.
 */
package com.oblevik.learntodrive.coach.me;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;

import java.util.Map;

public class ModifyZhifubaoFragment extends BaseFragment {
    public static final String TAG = ModifyZhifubaoFragment.class.getSimpleName();
    EditText accountInput;
    private Button saveButton;
    private TextView titleView;
    private ToolbarTitleHost host;

    /**
     * The unwrapped params go to the callback, so that after a re-login this method can be called
     * again with them.
     */
    final void saveAccount(Map<String, Object> params) {
        ApiService api = ApiFactory.create(this.context);
        api.updateCsUserInfo(RequestBuilder.buildCsUserInfoParams(params), new ZhifubaoSaveCallback(this, api, params));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ToolbarTitleHost, as CoachMeContainerActivity2 does;
        // otherwise the cast throws ClassCastException.
        this.host = (ToolbarTitleHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_coach_modify_zhifubao, container, false);
        this.titleView = (TextView) v.findViewById(R.id.text1);
        this.accountInput = (EditText) v.findViewById(R.id.edit1);
        this.saveButton = (Button) v.findViewById(R.id.btn_save);
        String value = "";
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // A non-empty acount argument is shown in titleView; accountInput itself starts empty.
            if (arguments.containsKey("acount")) {
                value = arguments.getString("acount");
            }
        }
        if (!TextUtils.isEmpty(value)) {
            this.titleView.setText(value);
        }
        this.saveButton.setOnClickListener(new ZhifubaoSaveClickListener(this));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.host.setTitle("修改微信");
    }
}
