/*
 * Dispatches each click on the batch settings screen by view id. Date and time fields open the
 * fragment's drop-down with a matching option list, and the disable/enable pair swaps their
 * selected states. Trainee views open trainee search, project and price open bottom-sheet pickers,
 * and submit collects the form. Every piece of state it reads or writes lives in
 * BatchSettingsFragment, whose onViewCreated fills months, weeks and hours.
 */
package com.oblevik.learntodrive.coach;

import android.content.Intent;
import android.view.View;

import com.oblevik.dialog.BottomSheet;
import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.util.DateUtils;

import java.util.Arrays;
import java.util.List;

class BatchSettingsClickListener implements View.OnClickListener {

    final BatchSettingsFragment fragment;

    BatchSettingsClickListener(BatchSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_month_start:
            case R.id.tv_month_end:
                // In day mode (0) the first field holds a month, so it offers months. In week mode
                // the same field holds a weekday, so it offers weeks.
                if (fragment.mode == 0) {
                    fragment.showPopup(v, fragment.months);
                } else {
                    fragment.showPopup(v, fragment.weeks);
                }
                break;
            case R.id.tv_day_start:
                // The day list depends on the month shown, whose number is its index in months
                // plus 1: the third entry gives 3, and text not found in the list gives 0.
                int mStart = fragment.months.indexOf(fragment.startMonth.getText().toString()) + 1;
                fragment.showPopup(v, DateUtils.getDayList(mStart));
                break;
            case R.id.tv_day_end:
                int mEnd = fragment.months.indexOf(fragment.endMonth.getText().toString()) + 1;
                fragment.showPopup(v, DateUtils.getDayList(mEnd));
                break;
            case R.id.tv_time_start:
            case R.id.tv_time_end:
                fragment.showPopup(v, fragment.hours);
                break;
            case R.id.tv_disable:
                fragment.enableButton.setSelected(false);
                fragment.disableButton.setSelected(true);
                break;
            case R.id.tv_enable:
                fragment.disableButton.setSelected(false);
                fragment.enableButton.setSelected(true);
                break;
            case R.id.iv_more:
            case R.id.tv_empty_trainee:
            // Picking trainees implies the enabled state, so the toggle switches to enable before
            // the search screen opens with request code 0, which onActivityResult checks.
            case R.id.layout_traineelist:
                fragment.disableButton.setSelected(false);
                fragment.enableButton.setSelected(true);

                Intent intent = new Intent(fragment.context, SearchTraineeActivity.class);
                fragment.startActivityForResult(intent, 0);
                break;
            case R.id.tv_project:
                // With subjects null or empty, a toast replaces the picker.
                if (fragment.subjects != null && fragment.subjects.size() != 0) {
                    BottomSheet.createListDialog(
                            fragment.context, "项目", fragment.subjects,
                            new SubjectPickListener(this),
                            new SubjectNameFunction(this));
                } else {
                    ToastUtils.show("没有可选的项目");
                }
                break;
            case R.id.tv_price:
                // PricePickListener gets this same list so it can turn the picked index back into
                // text.
                List<String> priceList = Arrays.asList(fragment.getResources().getStringArray(R.array.array_courseprice));
                BottomSheet.createListDialog(
                        fragment.context, "课时价", priceList,
                        new PricePickListener(this, priceList));
                break;
            case R.id.btn_submit:
                fragment.collectSettings();
                break;
            default:
                break;
        }
    }
}
