package com.oblevik.learntodrive.coach;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * Toggles the checked state of the child's flat list position and returns true to consume the
 * click.
 */
class ChildCheckListener implements ExpandableListView.OnChildClickListener {

	final SearchTraineeActivity activity;
	
	ChildCheckListener(SearchTraineeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The list keeps checked states by flat position, which counts the group rows too.
		int position = parent.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
		parent.setItemChecked(position, !parent.isItemChecked(position));
		return true;
	}

}
