/*
 * Hosts one coach profile fragment, chosen by comparing the fragmentType extra with each
 * fragment's TAG. Through ToolbarTitleHost, the fragment can set this activity's toolbar title.
 */
package com.oblevik.learntodrive.coach.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;

public class CoachMeContainerActivity extends BaseActivity implements ToolbarTitleHost {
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
        // fragmentType must equal ModifyAddressFragment.TAG, CoachMyOverageFragment.TAG or
        // ModifyIdCardFragment.TAG, because a fragment is created only for those three values.
        this.fragmentType = getIntent().getStringExtra("fragmentType");
        if (this.fragmentType.equals(ModifyAddressFragment.TAG)) {
            this.fragment = new ModifyAddressFragment();
        } else if (this.fragmentType.equals(CoachMyOverageFragment.TAG)) {
            this.fragment = new CoachMyOverageFragment();
        } else if (this.fragmentType.equals(ModifyIdCardFragment.TAG)) {
            this.fragment = new ModifyIdCardFragment();
        }
        // All intent extras become the fragment's arguments. For example, the type and id_card
        // values read by ModifyIdCardFragment come from the launching intent.
        this.fragment.setArguments(getIntent().getExtras());
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.add(R.id.fragment, this.fragment);
        trans.commit();
    }
}
