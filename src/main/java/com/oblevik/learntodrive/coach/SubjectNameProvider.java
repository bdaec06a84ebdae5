/*
 * Gives the options dialog the name of each SubjectList.Subject as its label; a null item would
 * throw here.
 */
package com.oblevik.learntodrive.coach;

import com.oblevik.dialog.ItemLabelProvider;
import com.oblevik.learntodrive.model.trainee.SubjectList;

class SubjectNameProvider implements ItemLabelProvider<SubjectList.Subject> {

	final CourseManagerActivity activity;
	
	SubjectNameProvider(CourseManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public String getLabel(SubjectList.Subject item) {
		return item.name;
	}

}
