/*
 * Supplies one OrderListFragment per tab and passes the tab position as the "arg" argument, which
 * becomes the fragment's orderType. Position 0 lists unfinished orders; later positions list
 * finished ones.
 */
package com.oblevik.learntodrive.trainee.me;

import android.os.Bundle;
import android.support.v4.app.Fragment;

class OrderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	
	final OrderManagerActivity activity;
	
    public OrderPagerAdapter(OrderManagerActivity activity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("arg", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return OrderManagerActivity.tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside tabTitles; for any position below getCount it equals
        // the position.
        return OrderManagerActivity.tabTitles[position % OrderManagerActivity.tabTitles.length];
    }
}
