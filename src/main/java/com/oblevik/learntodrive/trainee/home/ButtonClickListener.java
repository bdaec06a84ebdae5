/*
 * Handles taps on the three buttons in the coach list header. The distance and price buttons act
 * as a two-way toggle: each marks itself selected, shows its underline and clears the other's. It
 * then sets the fragment's sort type and reloads the list. The filter button opens the coach
 * search screen and waits for a result.
 */
package com.oblevik.learntodrive.trainee.home;

import android.content.Intent;
import android.view.View;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.trainee.coach.SearchCoachActivity;

class ButtonClickListener implements View.OnClickListener {
    final CoachListFragment fragment;

    ButtonClickListener(CoachListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_distance: // 距离排序
                fragment.distanceButton.setSelected(true);
                fragment.distanceLine.setVisibility(View.VISIBLE);
                fragment.priceButton.setSelected(false);
                fragment.priceLine.setVisibility(View.GONE);
                // loadCoaches sends sortType as cl.order; 1 selects distance order and 2 selects
                // price order.
                fragment.sortType = 1;
                fragment.loadCoaches();
                break;

            case R.id.btn_price: // 价格排序
                fragment.priceButton.setSelected(true);
                fragment.priceLine.setVisibility(View.VISIBLE);
                fragment.distanceButton.setSelected(false);
                fragment.distanceLine.setVisibility(View.GONE);
                fragment.sortType = 2;
                fragment.loadCoaches();
                break;

            case R.id.btn_select: // 筛选
                Intent intent = new Intent(fragment.context, SearchCoachActivity.class);
                // Request code 0 is the one CoachListFragment.onActivityResult checks before it
                // reads the filter extras.
                fragment.startActivityForResult(intent,0);
                break;
        }
    }
}
