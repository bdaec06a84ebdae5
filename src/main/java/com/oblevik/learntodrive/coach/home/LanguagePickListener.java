/*
 * Applies a language pick. The chosen language's name is shown in the fragment's languageText, and
 * its code is sent under the language key as a coach-info update.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.dialog.OnOptionSelectedListener;
import com.oblevik.learntodrive.model.common.LanguageList;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles a language pick; index is a position in the fragment's languages.
 */
class LanguagePickListener implements OnOptionSelectedListener {
    final MeClickListener host;

    LanguagePickListener(MeClickListener meClickListener) {
        this.host = meClickListener;
    }

    @Override
    public void onOptionSelected(int index) {
        LanguageList.BaseData item = this.host.fragment.languages.get(index);
        this.host.fragment.languageText.setText(item.getName());
        Map<String, Object> params = new HashMap();
        // Only the code is sent to the server; the name is used just for display.
        params.put("language", item.getCode());
        this.host.fragment.updateCoachInfo(params);
    }
}
