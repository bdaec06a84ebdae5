package com.oblevik.learntodrive.coach.home;

import com.oblevik.dialog.OnOptionSelectedListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles a school pick; index is a position in the fragment's schools, which must match the
 * list shown.
 */
class SchoolPickListener implements OnOptionSelectedListener {
    final MeClickListener host;

    SchoolPickListener(MeClickListener meClickListener) {
        this.host = meClickListener;
    }

    @Override
    public void onOptionSelected(int index) {
        this.host.fragment.schoolText.setText(this.host.fragment.schools.get(index).name);
        Map<String, Object> params = new HashMap();
        // The server gets the school's tid, while the screen shows its name.
        params.put("schoolid", this.host.fragment.schools.get(index).tid);
        this.host.fragment.updateCoachInfo(params);
    }
}
