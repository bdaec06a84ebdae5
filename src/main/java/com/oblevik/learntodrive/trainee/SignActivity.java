/*
 * Shows the trainee's list from getSignList, with an empty-state view whose hint and button text
 * depend on whether the user has signed up. SignListCallback receives the activity and the same
 * ApiService instance. The empty-state button uses SignReserveClickListener, and row taps go to
 * SignItemClickListener.
 */
package com.oblevik.learntodrive.trainee;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.model.trainee.SignList.Sign;

import java.util.List;

public class SignActivity extends BaseActivity {

    ListView listView;
    List<Sign> signs;

    final void loadSigns() {
        ApiService api = ApiFactory.create(this);
        api.getSignList(new SignListCallback(this, api));
    }

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);
        setTitleText(getIntent().getStringExtra("title"));
        listView = (ListView) findViewById(R.id.list);

        // Inflated without a parent, which the lint suppression covers. It is then added to the
        // list's parent, because an empty view must be in the view hierarchy to be drawn.
        View emptyView = getLayoutInflater().inflate(R.layout.activity_sign_empty, null);
        Button emptyButton = (Button) emptyView.findViewById(R.id.btn_entername);
        TextView tvHint = (TextView) emptyView.findViewById(R.id.tv_hint);

        if (UserPrefs.isSignup()) {
            tvHint.setText("你还没有约车哟，快约车吧");
            emptyButton.setText(getString(R.string.reserve_car));
        } else {
            tvHint.setText("您还没有报名哟，快来报名吧");
            emptyButton.setText("报名");
        }

        emptyButton.setOnClickListener(new SignReserveClickListener(this));

        ((ViewGroup) listView.getParent()).addView(emptyView);
        listView.setEmptyView(emptyView);
        // Starts hidden, so the empty hint does not show while the list is still loading.
        listView.getEmptyView().setVisibility(View.GONE);

        listView.setOnItemClickListener(new SignItemClickListener(this));
        loadSigns();
    }
}
