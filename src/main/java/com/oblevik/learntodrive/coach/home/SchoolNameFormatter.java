/*
 * Supplies the label for each school row in a list dialog by returning the school's name field; it
 * also holds the MeClickListener it was built with.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.dialog.ItemLabelProvider;
import com.oblevik.learntodrive.model.coach.SchoolList;

class SchoolNameFormatter implements ItemLabelProvider<SchoolList.School> {
    final MeClickListener host;

    SchoolNameFormatter(MeClickListener meClickListener) {
        this.host = meClickListener;
    }

    @Override
    public String getLabel(SchoolList.School school) {
        return school.name;
    }
}
