/*
 * Shows one TraineeDetailFragment under a fixed title and passes the launching intent's extras to
 * it as arguments, so the fragment can read the trainee id.
 */
package com.oblevik.learntodrive.coach.trainee;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;

/**
 * 教练学员详情页面
 */
public class CoachTraineeDetailActivity extends BaseActivity {

    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);

        setTitleText("学员详情");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = new TraineeDetailFragment();
        // The fragment looks for the key trainee in these arguments before its first load.
        fragment.setArguments(getIntent().getExtras());
        transaction.add(R.id.fragment, fragment);
        transaction.commit();
    }
}
