/*
 * Applies a visibility pick. The chosen option text is shown in visibleText and then sent as the
 * hidden flag in a coach-info update.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.dialog.OnOptionSelectedListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class VisibilityPickListener implements OnOptionSelectedListener {
    final MeClickListener host;
    final List items;

    VisibilityPickListener(MeClickListener meClickListener, List list) {
        this.host = meClickListener;
        this.items = list;
    }

    @Override
    public void onOptionSelected(int index) {
        this.host.fragment.visibleText.setText((CharSequence) this.items.get(index));
        Map<String, Object> params = new HashMap();
        // Only the exact text 可见 gives hidden 0; any other option text gives 1.
        params.put("hidden", Integer.valueOf(this.host.fragment.visibleText.getText().toString().equals("可见") ? 0 : 1));
        this.host.fragment.updateCoachInfo(params);
    }
}
