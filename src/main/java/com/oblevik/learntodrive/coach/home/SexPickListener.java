/*
 * Applies a sex pick from the option list it was given. The chosen text is shown in sexText and
 * converted by AppUtils.getGenderText into the value sent under sex.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.dialog.OnOptionSelectedListener;
import com.oblevik.learntodrive.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SexPickListener implements OnOptionSelectedListener {
    final MeClickListener host;
    final List items;

    SexPickListener(MeClickListener meClickListener, List list) {
        this.host = meClickListener;
        this.items = list;
    }

    @Override
    public void onOptionSelected(int index) {
        this.host.fragment.sexText.setText((CharSequence) this.items.get(index));
        Map<String, Object> params = new HashMap();
        // The value is read back from sexText rather than from items, so what is sent always
        // follows what is shown.
        params.put("sex", AppUtils.getGenderText(this.host.fragment.sexText.getText().toString()));
        this.host.fragment.updateCoachInfo(params);
    }
}
