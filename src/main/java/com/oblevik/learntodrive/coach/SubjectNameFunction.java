/*
 * Supplies the bottom-sheet subject list with each row's label, which is the subject's name.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.dialog.ItemLabelProvider;
import com.oblevik.learntodrive.model.trainee.SubjectList;

class SubjectNameFunction implements ItemLabelProvider<SubjectList.Subject> {

    final BatchSettingsClickListener listener;

    SubjectNameFunction(BatchSettingsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public String getLabel(SubjectList.Subject subject) {
        return subject.name;
    }
}
