/*
 * Supplies the to-do pager with one CoachTodoFragment per tab title. Each fragment gets its page
 * position as the "type" argument, so page 0 shows pending items and page 1 handled ones.
 */
package com.oblevik.learntodrive.coach;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class CoachPagerAdapter extends FragmentPagerAdapter {

    final TodoListActivity activity;

    public CoachPagerAdapter(TodoListActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        CoachTodoFragment f = new CoachTodoFragment();
        Bundle args = new Bundle();
        args.putInt("type", position);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getCount() {
        return TodoListActivity.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TodoListActivity.tabTitles[position % TodoListActivity.tabTitles.length];
    }
}
