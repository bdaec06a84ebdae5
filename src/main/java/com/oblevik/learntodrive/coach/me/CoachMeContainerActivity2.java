/*
 * Hosts one coach money-related fragment, chosen by comparing the fragmentType extra with
 * CoachSuitcaseFragment.TAG or ModifyZhifubaoFragment.TAG. Through ToolbarTitleHost, the fragment
 * can set the toolbar title.
 */
package com.oblevik.learntodrive.coach.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;

public class CoachMeContainerActivity2 extends BaseActivity implements ToolbarTitleHost {
    private Fragment fragment;
    private String fragmentType;

    @Override
    public void setTitle(String title) {
        setTitleText(title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        this.fragmentType = getIntent().getStringExtra("fragmentType");
        if (this.fragmentType.equals(CoachSuitcaseFragment.TAG)) {
            this.fragment = new CoachSuitcaseFragment();
        } else if (this.fragmentType.equals(ModifyZhifubaoFragment.TAG)) {
            this.fragment = new ModifyZhifubaoFragment();
        }
        // All intent extras become the fragment's arguments. For example, the acount value that
        // ModifyZhifubaoFragment shows comes from the launching intent.
        this.fragment.setArguments(getIntent().getExtras());
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.add(R.id.fragment, this.fragment);
        trans.commit();
    }
}
