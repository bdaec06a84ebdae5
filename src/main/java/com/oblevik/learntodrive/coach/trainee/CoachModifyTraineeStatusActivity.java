/*
 * Hosts TraineeStatusFragment in the shared fragment container and acts as its ToolbarTitleHost,
 * so the title the fragment sets through setTitle ends up in this activity's toolbar via
 * setTitleText.
 */
package com.oblevik.learntodrive.coach.trainee;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.coach.me.ToolbarTitleHost;

public class CoachModifyTraineeStatusActivity extends BaseActivity implements ToolbarTitleHost {

    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = new TraineeStatusFragment();
        // The launching intent's extras, including traineeid and status, become the fragment's
        // arguments, which it reads in onCreateView.
        fragment.setArguments(getIntent().getExtras());
        transaction.add(R.id.fragment, fragment);
        transaction.commit();
    }

    @Override
    public void setTitle(String title) {
        setTitleText(title);
    }
}
