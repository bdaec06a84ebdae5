/*
 * Hosts the coach list fragment in a single container and remembers the coach list that the
 * fragment reports through CoachListener. The title comes from the launching intent. A map icon on
 * the right of the title bar opens CoachMapActivity with that list. The fragment receives the same
 * extras the activity was started with.
 */
package com.oblevik.learntodrive.trainee;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.CoachList;
import com.oblevik.learntodrive.trainee.coach.CoachMapActivity;
import com.oblevik.learntodrive.trainee.home.CoachListFragment;
import com.oblevik.learntodrive.trainee.home.CoachListener;

import java.util.ArrayList;
import java.util.List;

public class CoachFragmentActivity extends BaseActivity implements CoachListener {

    private CoachListFragment coachListFragment;
    private List<CoachList.Coach> coachList;

    /**
     * The manager of this activity, set in onCreate.
     */
    public FragmentManager fragmentManager;

    /**
     * Adds rather than replaces, so fragments stack up in R.id.fragment. When isBack is false, the
     * transaction is also pushed onto the back stack so that Back removes it.
     */
    private void showFragment(Fragment fragment, boolean isBack) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.fragment, fragment);
        if (!isBack) {
            ft.addToBackStack(null);
        }
        ft.commit();
    }

    /**
     * 新增一个Fragment
     */
    private void addFragment(Fragment fragment) {
        // Passing true keeps the first fragment off the back stack, so Back leaves the activity
        // instead of showing an empty container.
        showFragment(fragment, true);
    }

    @Override
    public void onCoachesLoaded(List<CoachList.Coach> coachList) {
        // Keeps the latest list so that onRightClick can hand it to the map screen.
        this.coachList = coachList;
    }

    @Override
    protected void onRightClick() {
        Intent intent = new Intent(this, CoachMapActivity.class);
        intent.putParcelableArrayListExtra("coachList", (ArrayList) coachList);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setTitleText(getIntent().getStringExtra("title"));
        setRightImage(R.drawable.ic_map);
        fragmentManager = getSupportFragmentManager();
        // A recreated screen gets its coach list back from the saved state.
        if (savedInstanceState == null) {
            coachListFragment = new CoachListFragment();
            coachListFragment.setArguments(getIntent().getExtras());
            addFragment(coachListFragment);
        }
    }
}
