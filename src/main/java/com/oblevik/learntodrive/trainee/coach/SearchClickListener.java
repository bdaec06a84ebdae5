/*
 * Handles taps on the coach search form. Each of the three filter rows opens a picker filled from
 * a string-array resource under the matching category title. The OK button returns every filter to
 * the caller and closes the screen.
 */
package com.oblevik.learntodrive.trainee.coach;

import android.content.Intent;
import android.view.View;

import com.oblevik.learntodrive.R;

import java.util.Arrays;

class SearchClickListener implements View.OnClickListener {

    final SearchCoachActivity activity;

    SearchClickListener(SearchCoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_price:
                activity.showPicker("价格", Arrays.asList(activity.getResources().getStringArray(R.array.array_price)));
                break;
            case R.id.layout_language:
                activity.showPicker("语言", Arrays.asList(activity.getResources().getStringArray(R.array.array_language)));
                break;
            case R.id.layout_workage:
                activity.showPicker("教龄", Arrays.asList(activity.getResources().getStringArray(R.array.array_coachyears)));
                break;
            case R.id.btn_ok:
                Intent intent = new Intent();
                // Filters the user never touched go out as index 0, the int default, and untouched
                // text fields go out as empty strings.
                intent.putExtra("coach_price", activity.priceIndex);
                intent.putExtra("coach_sex", activity.sexIndex);
                intent.putExtra("coach_language", activity.languageIndex);
                intent.putExtra("coach_coachyears", activity.workageIndex);
                intent.putExtra("coach_name", activity.etName.getText().toString());
                intent.putExtra("coach_phone", activity.etPhone.getText().toString());
                intent.putExtra("coach_school", activity.etSchool.getText().toString());

                // The result code is 1 rather than RESULT_OK (-1), so the caller must check for 1.
                activity.setResult(1, intent);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
