/*
 * Supplies the label for each row in ReserveActivity's training-project picker, using the
 * subject's name.
 */
package com.oblevik.learntodrive.trainee;

import com.oblevik.learntodrive.model.trainee.SubjectList.Subject;
import com.oblevik.dialog.ItemLabelProvider;

class ProjectNameFormatter implements ItemLabelProvider<Subject> {

    final ReserveActivity activity;

    ProjectNameFormatter(ReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getLabel(Subject item) {
        return item.name;
    }
}
