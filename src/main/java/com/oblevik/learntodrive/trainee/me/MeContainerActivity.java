/*
 * Hosts one page of the trainee's profile area, chosen by the title extra that
 * ProfileClickListener sends from a row's tag. The title is compared with string resources to pick
 * a fragment, which gets the intent extras as arguments and is added to the container only on
 * first creation. The activity also receives the loaded coach list through CoachListener. It uses
 * that list, together with the current fragment, to decide what the toolbar's right-hand button
 * does.
 */
package com.oblevik.learntodrive.trainee.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.CoachList;
import com.oblevik.learntodrive.trainee.coach.CoachMapActivity;
import com.oblevik.learntodrive.trainee.home.CoachListener;

import java.util.ArrayList;
import java.util.List;

public class MeContainerActivity extends BaseActivity implements
        CoachListener {
    private Fragment currentFragment;

    /**
     * Holds whatever onCoachesLoaded last received, and stays null until that method is called.
     */
    private List<CoachList.Coach> coachList;

    @Override
    public void onCoachesLoaded(List<CoachList.Coach> coaches) {
        this.coachList = coaches;
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The right button opens the score rules on the score page and the coach map on the
        // change-coach list; on other pages it does only what BaseActivity does.
        if (currentFragment instanceof ScoreFragment) {
            ((ScoreFragment) currentFragment).openScoreRules();
        } else if (currentFragment instanceof com.oblevik.learntodrive.trainee.home.CoachListFragment) {
            Intent intent = new Intent(this, CoachMapActivity.class);
            // putParcelableArrayListExtra takes an ArrayList, so the stored list must be an
            // ArrayList at runtime for this cast to hold.
            intent.putParcelableArrayListExtra("coachList",
                    (ArrayList) coachList);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        String title = getIntent().getStringExtra("title");
        setTitleText(title);

        // Titles match the tags set in ProfileFragment; for example, the myscore title creates
        // ScoreFragment, and a title that matches none adds no fragment.
        if (title.equals(getString(R.string.personinfo))) {
            currentFragment = new UserInfoFragment();

        } else if (title.equals(getString(R.string.mywallet))) {
            currentFragment = new WalletFragment();

        } else if (title.equals(getString(R.string.mycoach))) {
            // This is this package's CoachListFragment; the change-coach page uses the one in
            // trainee.home.
            currentFragment = new CoachListFragment();// 我的教练

        } else if (title.equals(getString(R.string.myinvitecode))) {
            currentFragment = new InviteCodeFragment();

        } else if (title.equals(getString(R.string.myprogress))) {
            currentFragment = new ProgressFragment();

        } else if (title.equals(getString(R.string.changecoach))) {
            currentFragment = new com.oblevik.learntodrive.trainee.home.CoachListFragment();
            // The flag is put on the intent before its extras are copied into the fragment's
            // arguments below, so the fragment sees isChangedCoach.
            getIntent().putExtra("isChangedCoach", true);//更换教练

        } else if (title.equals(getString(R.string.messagecenter))) {
            currentFragment = new MessageListFragment();

        } else if (title.equals(getString(R.string.myscore))) {
            currentFragment = new ScoreFragment();

        } else if (title.equals(getString(R.string.feedback))) {
            currentFragment = new FeedbackFragment();

        } else if (title.equals(getString(R.string.setpush))) {
            currentFragment = new PushSettingFragment();

        } else if (title.equals(getString(R.string.modifypwd))) {
            currentFragment = new ResetPasswordFragment();

        } else if (title.equals(getString(R.string.write_topic))) {
            currentFragment = new WriteTopicFragment();

        }

        // Do transaction
        if (savedInstanceState != null) {
            // A recreated activity gets its page back from the fragment manager, so none is added.
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment);
        } else if (currentFragment != null) {
            // Every intent extra, including title and person_info, becomes a fragment argument.
            currentFragment.setArguments(getIntent().getExtras());
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment, currentFragment);
            ft.commit();
        }
    }

}
