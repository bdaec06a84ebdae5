/*
 * Hosts one of three fragments, chosen by the fragmentType extra, and lets them set the toolbar
 * title through ToolbarTitleHost. The intent extras become the fragment's arguments, which is how
 * ChangeCoachFragment gets coach_id. An unknown type leaves the container empty.
 */
package com.oblevik.learntodrive.trainee.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.coach.me.ToolbarTitleHost;

public class MeContainerActivity2 extends BaseActivity implements ToolbarTitleHost {
    private Fragment currentFragment;
    private String fragmentType;

    @Override
    public void setTitle(String title) {
        setTitleText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        fragmentType = getIntent().getStringExtra("fragmentType");

        // The type is matched against fixed strings; ModifySingleTextFragment creates a
        // ModifyInfoFragment.
        if (fragmentType.equals("ModifySingleTextFragment")) {
            currentFragment = new ModifyInfoFragment();

        } else if (fragmentType.equals("ScoreRuleFragment")) {
            currentFragment = new ScoreRuleFragment();

        } else if (fragmentType.equals("ChangeCoachFragment")) {
            currentFragment = new ChangeCoachFragment();

        }

        // Do transaction; a recreated activity gets its page back from the fragment manager.
        if (currentFragment != null && savedInstanceState == null) {
            currentFragment.setArguments(getIntent().getExtras());
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment, currentFragment);
            ft.commit();
        }
    }
}
