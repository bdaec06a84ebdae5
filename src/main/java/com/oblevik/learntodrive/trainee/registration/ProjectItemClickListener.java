/*
 * Opens RegistrationClassActivity for the tapped row and passes that project's id as the
 * "class_id" extra. The position indexes activity.projects, so that list must be the one the
 * adapter is showing.
 */
package com.oblevik.learntodrive.trainee.registration;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProjectItemClickListener implements AdapterView.OnItemClickListener {
    final RegistrationActivity activity;
    ProjectItemClickListener(RegistrationActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, RegistrationClassActivity.class);
        intent.putExtra("class_id", activity.projects.get(position).id);
        activity.startActivity(intent);
    }
}
