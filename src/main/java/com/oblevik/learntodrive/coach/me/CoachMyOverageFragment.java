/*
 * Shows the coach's balance and payout account, first from the launch arguments and then from the
 * server through loadCoachInfo, whose LoadCoachInfoCallback writes into the package-visible
 * accountView and balanceView. The submit button and the account row open
 * CoachMeContainerActivity2 hosting the withdraw or account-edit fragment, with request codes 0
 * and 1. onActivityResult uses the same codes to pick which view to refresh from the returned
 * extras.
 */
package com.oblevik.learntodrive.coach.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;

public class CoachMyOverageFragment extends BaseFragment {

    private ToolbarTitleHost listener;

    private View accountRow;
    TextView accountView;

    private Button submitButton;

    TextView balanceView;

    public static final String TAG = CoachMyOverageFragment.class.getSimpleName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ToolbarTitleHost; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        listener = (ToolbarTitleHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_coach_myoverage, container, false);

        balanceView = (TextView) view.findViewById(R.id.tv_mymoney);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        accountRow = view.findViewById(R.id.view1);
        accountView = (TextView) view.findViewById(R.id.tv_myzhifucount);

        // Argument values are only a first display; a successful reply to loadCoachInfo replaces
        // both texts.
        if (getArguments() != null){

            Bundle args = getArguments();
            if (args.containsKey("pay_account"))
                accountView.setText(args.getString("pay_account"));

            if (args.containsKey("money"))
                balanceView.setText(args.getString("money"));
        }

        submitButton.setOnClickListener(new BalanceClickListener(this));

        accountRow.setOnClickListener(new AccountClickListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listener.setTitle("我的余额");
        // Runs after the views exist because the callback writes into them; setting the title
        // relies on listener from onAttach.
        loadCoachInfo();
    }

    final void loadCoachInfo(){

        ApiService requester = ApiFactory.create(context);

        requester.getCoachPersonInfo(new LoadCoachInfoCallback(this, requester));
    }

    public void openWithdraw(String money){

        Intent intent = new Intent(context , CoachMeContainerActivity2.class);
        intent.putExtra("fragmentType", CoachSuitcaseFragment.TAG);
        intent.putExtra("money", money);

        // Request code 0 marks the withdraw screen for onActivityResult.
        startActivityForResult(intent, 0);
    }


    public void openAccount(String account){

        Intent intent = new Intent(context, CoachMeContainerActivity2.class);
        intent.putExtra("fragmentType", ModifyZhifubaoFragment.TAG);
        // The extra key is spelled "acount"; the same key is read back in onActivityResult.
        intent.putExtra("acount", account);

        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any returned intent for request 0 or 1 overwrites the
        // matching view.
        if (requestCode == 0 && data != null){

            balanceView.setText(data.getStringExtra("money"));
        }else if (requestCode == 1 && data != null){

            accountView.setText(data.getStringExtra("acount"));
        }
    }
}
