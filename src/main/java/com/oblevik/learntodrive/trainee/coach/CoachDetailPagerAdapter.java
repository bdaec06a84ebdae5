/*
 * Supplies the three day pages of the coach detail screen. Each page is a new CoachTimeFragment
 * whose arguments carry the activity's coach id, the page index as the day offset, and type 0,
 * which makes the fragment load the coach's bookable slots. Each title pairs a day label with a
 * formatted date.
 */
package com.oblevik.learntodrive.trainee.coach;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.oblevik.util.DateUtils;

class CoachDetailPagerAdapter extends FragmentPagerAdapter {

    final CoachDetailActivity activity;

    public CoachDetailPagerAdapter(CoachDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so these
     * arguments are the fragment's only input.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new CoachTimeFragment();
        Bundle args = new Bundle();
        args.putString("coach_id", activity.coachId);
        args.putInt("position", position);
        args.putInt("type", 0);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Page 0 reads today, page 1 tomorrow and page 2 the day after. Each label is followed on
        // a new line by DateUtils.offsetDate with the page index as the offset, and any other
        // index gets an empty title.
        return position == 0 ? "今天\n" + DateUtils.offsetDate("M月d日", position) :
                position == 1 ? "明天\n" + DateUtils.offsetDate("M月d日", position) :
                        position == 2 ? "后天\n" + DateUtils.offsetDate("M月d日", position) :
                                "";
    }
}
