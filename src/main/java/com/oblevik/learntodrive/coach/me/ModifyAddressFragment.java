/*
 * Single-field editor for a coach profile value. The "data_key" argument is the field label shown
 * in the toolbar, the label view and the hint, and "data_value" pre-fills the input.
 * ModifyAddressClickListener reads the package-visible key and valueInput to build params, and
 * saveValue sends them with updateCsUserInfo, leaving the reply to ModifyAddressSaveCallback.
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

import com.oblevik.util2.ToastUtils;
import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;

import java.util.Map;

public class ModifyAddressFragment extends BaseFragment {

    private ToolbarTitleHost listener;

    private TextView keyView;
    EditText valueInput;

    private Button saveButton;

    public static final String TAG = ModifyAddressFragment.class.getSimpleName();

    String key;
    private String value;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ToolbarTitleHost, or this cast throws.
        listener = (ToolbarTitleHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Arguments are read before inflation so key and value are ready when the views are
        // filled.
        if (getArguments() != null){

            Bundle args = getArguments();
            if (args.containsKey("data_key"))
                key = args.getString("data_key");
            if (args.containsKey("data_value"))
                value = args.getString("data_value");
        }

        View view = inflater.inflate(R.layout.fragment_coach_modify_address, container, false);

        keyView = (TextView) view.findViewById(R.id.tv_key);
        valueInput = (EditText) view.findViewById(R.id.tv_value);
        saveButton = (Button) view.findViewById(R.id.btn_save);

        if (!TextUtils.isEmpty(key)){

            keyView.setText(key + ": ");
            valueInput.setHint("请输入" + key);
        }else {

            // Without a label the screen shows a toast and finishes its activity, but the view
            // below is still built, wired and returned.
            ToastUtils.show("标题不能为空");
            if (getActivity() != null)
                getActivity().finish();
        }

        if (!TextUtils.isEmpty(value))
            valueInput.setText(value);

        saveButton.setOnClickListener(new ModifyAddressClickListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar title is whatever onCreateView stored in key from the arguments.
        this.listener.setTitle(key);
    }


    final void saveValue(Map<String, Object> params){

        Map<String, Object> req = RequestBuilder.buildCsUserInfoParams(params);

        ApiService requester = ApiFactory.create(context);

        // The unwrapped params go to the callback, which hands them back to saveValue after a
        // relogin so the request is rebuilt from them.
        requester.updateCsUserInfo(req, new ModifyAddressSaveCallback(this, requester, params));
    }
}
