/*
 * Click handler that opens SearchActivity for a result with request code 0, so the keyword it
 * returns under "search_key" comes back to RegistrationActivity.
 */
package com.oblevik.learntodrive.trainee.registration;

import android.content.Intent;
import android.view.View;

class OpenSearchClickListener implements View.OnClickListener {
    final RegistrationActivity activity;
    OpenSearchClickListener(RegistrationActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SearchActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
