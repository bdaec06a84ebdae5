package com.oblevik.learntodrive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.coach.home.CoachHomeFragment;
import com.oblevik.learntodrive.coach.home.CoachMeFragment;
import com.oblevik.learntodrive.coach.home.TraineeListFragment;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.model.trainee.CoachList;
import com.oblevik.learntodrive.trainee.coach.CoachMapActivity;
import com.oblevik.learntodrive.trainee.home.CoachListFragment;
import com.oblevik.learntodrive.trainee.home.CoachListener;
import com.oblevik.learntodrive.trainee.home.HomeFragment;
import com.oblevik.learntodrive.trainee.home.ProfileFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: three tabs over one content frame. A coach gets home, trainees and me; anyone else
 * home, coaches and me. A tab's fragment is added the first time the tab is shown and only hidden
 * afterwards. Each tab has a red dot; the messages tab (the coach's home, the trainee's me) starts
 * with it shown when there are unread messages.
 */
public class HomeActivity extends BaseActivity implements CoachListener {

    private static final String TAG_PREFIX = "home_tab";
    /**
     * Index of the trainee's coach tab, the only one with the map button.
     */
    private static final int COACH_TAB = 1;

    private boolean coach;
    private int[] labels;
    /**
     * Array index is the tab: 0 home, 1 trainees or coaches, 2 me.
     */
    private final Fragment[] fragments = new Fragment[3];
    private final View[] tabViews = new View[3];
    private final View[] dotViews = new View[3];
    /**
     * -1 until the first showTab.
     */
    private int currentTab = -1;
    private List<CoachList.Coach> coachList;

    private View.OnClickListener tabClickListener = new HomeTabClickListener(this);

    /**
     * Index 2 and any other value give the me tab.
     */
    private Fragment createFragment(int index) {
        if (coach) {
            switch (index) {
                case 0:
                    return new CoachHomeFragment();
                case 1:
                    return new TraineeListFragment();
                default:
                    return new CoachMeFragment();
            }
        }
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new CoachListFragment();
            default:
                return new ProfileFragment();
        }
    }

    /**
     * Shows the tab's fragment, hides the others and sets the bar title; the trainee's coach tab
     * also gets the map button.
     */
    final void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                if (fragments[i] == null) {
                    fragments[i] = createFragment(i);
                    // Tagged by index so onCreate can find it again after a restart.
                    ft.add(R.id.home_content, fragments[i], TAG_PREFIX + i);
                } else {
                    ft.show(fragments[i]);
                }
            } else if (fragments[i] != null) {
                ft.hide(fragments[i]);
            }
            // Every tab view is set, so exactly one stays selected.
            tabViews[i].setSelected(i == index);
        }
        // commit runs the transaction later on the main thread, not before this method returns.
        ft.commit();
        currentTab = index;

        setTitleResource(labels[index]);
        if (!coach && index == COACH_TAB) {
            setRightImage(R.drawable.ic_map);
        } else {
            // Hides the right button on every other tab, so the map button does not stay behind
            // from the coach tab.
            setRightVisibility(View.GONE);
        }
    }

    public void selectTab(int index, int dotVisibility) {
        showTab(index);
        // The dot is set after the switch; showTab itself leaves the dots alone.
        setTabDotVisibility(index, dotVisibility);
    }

    public void setTabDotVisibility(int index, int visibility) {
        dotViews[index].setVisibility(visibility);
    }

    @Override
    public void onCoachesLoaded(List<CoachList.Coach> coaches) {
        // Kept for the map button; each load replaces the list.
        this.coachList = coaches;
    }

    @Override
    protected void onRightClick() {
        // Same condition as for showing the map button, so a click while another tab shows does
        // nothing.
        if (!coach && currentTab == COACH_TAB) {
            Intent intent = new Intent(this, CoachMapActivity.class);
            // The cast requires the list to be an ArrayList; it is null until the coaches have
            // loaded.
            intent.putParcelableArrayListExtra("coachList", (ArrayList) coachList);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Home is the bottom of the app's screens, so there is nothing to go back to.
        setLeftVisibility(View.GONE);

        // Read once; the tab set stays fixed for this activity's life.
        coach = UserPrefs.isCoach();
        labels = coach
                ? new int[]{R.string.tab_home, R.string.tab_trainee, R.string.tab_me}
                : new int[]{R.string.tab_home, R.string.tab_coach, R.string.tab_me};
        int[] tabIds = {R.id.home_tab0, R.id.home_tab1, R.id.home_tab2};
        int[] textIds = {R.id.home_tab0_text, R.id.home_tab1_text, R.id.home_tab2_text};
        int[] dotIds = {R.id.home_tab0_dot, R.id.home_tab1_dot, R.id.home_tab2_dot};
        // After a restart the fragment manager has kept the tabs' fragments; they are found again
        // by tag instead of being added twice.
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < tabIds.length; i++) {
            tabViews[i] = findViewById(tabIds[i]);
            // The tag is the tab's index, read by the click listener.
            tabViews[i].setTag(i);
            tabViews[i].setOnClickListener(tabClickListener);
            ((TextView) findViewById(textIds[i])).setText(labels[i]);
            dotViews[i] = findViewById(dotIds[i]);
            // Null when the tab has never been shown.
            fragments[i] = fm.findFragmentByTag(TAG_PREFIX + i);
        }

        // Always opens on tab 0, after a restart too.
        showTab(0);
        // The messages tab: index 0 for a coach, 2 (me) for anyone else.
        setTabDotVisibility(coach ? 0 : 2, UserPrefs.getMsgCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
