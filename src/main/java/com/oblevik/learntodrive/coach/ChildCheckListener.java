package com.oblevik.learntodrive.coach;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Toggles the checked state at childPosition and returns true to consume the click.
 */
class ChildCheckListener implements ExpandableListView.OnChildClickListener {

	final SearchTraineeActivity activity;
	
	ChildCheckListener(SearchTraineeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Uses childPosition as the list's flat index without offsetting it by group.
		parent.setItemChecked(childPosition, !parent.isItemChecked(childPosition));
		return true;
	}

}
