/*
 * Gives each row in ReserveActivity's subject picker its label, the subject's name.
 */
package com.oblevik.learntodrive.trainee;

import com.oblevik.learntodrive.model.trainee.SubjectList.Subject;
import com.oblevik.dialog.ItemLabelProvider;

class SubjectNameFormatter implements ItemLabelProvider<Subject> {

    final ReserveActivity activity;

    SubjectNameFormatter(ReserveActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getLabel(Subject item) {
        return item.name;
    }
}
