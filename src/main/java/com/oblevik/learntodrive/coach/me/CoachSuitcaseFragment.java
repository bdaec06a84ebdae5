/*
 * Withdraw screen that shows the balance passed in the "money" argument and lets the user type an
 * amount, which SuitcaseSubmitClickListener passes to submitWithdraw. submitWithdraw wraps the raw
 * params with RequestBuilder.buildWithdrawParams before calling withdrawCash. It passes the
 * unwrapped params to WithdrawCallback along with the requester.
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

public class CoachSuitcaseFragment extends BaseFragment {

    private ToolbarTitleHost listener;

    private TextView amountView;
    EditText amountInput;

    private Button submitButton;

    public static final String TAG = CoachSuitcaseFragment.class.getSimpleName();


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ToolbarTitleHost, or this cast throws.
        listener = (ToolbarTitleHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coach_suitcase, container, false);

        amountView = (TextView) view.findViewById(R.id.text1);
        amountInput = (EditText) view.findViewById(R.id.edit1);
        submitButton = (Button) view.findViewById(R.id.btn_submit);

        // Starts empty, so a missing or empty argument leaves the layout's default text in
        // amountView.
        String moneyStr = "";
        if (getArguments() != null){

            Bundle args = getArguments();
            if (args.containsKey("money"))
                moneyStr = args.getString("money");
        }

        if (!TextUtils.isEmpty(moneyStr))
            amountView.setText(moneyStr);

        submitButton.setOnClickListener(new SuitcaseSubmitClickListener(this));

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listener.setTitle("提现");
    }

    final void submitWithdraw(Map<String, Object> params){

        ApiService requester = ApiFactory.create(context);
        // Only req goes to the server, while the original map goes to the callback; req is rebuilt
        // from params on every call.
        Map<String, Object> req = RequestBuilder.buildWithdrawParams(params);

        requester.withdrawCash(req, new WithdrawCallback(this, requester, params));
    }
}
