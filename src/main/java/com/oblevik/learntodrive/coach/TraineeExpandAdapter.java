/*
 * Backs the trainee search list: group rows show the strings in groupTitles and child rows show
 * trainee names from groupChildren. Both lists are shared by reference with SearchTraineeActivity,
 * which refills them and then calls notifyDataSetChanged. Child rows take their highlight from the
 * activity list's checked state at their flat position, so the same state drives both the display
 * and setCheckedResult. Each recycled row keeps one ViewHolder that caches its label.
 */
package com.oblevik.learntodrive.coach;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.TraineeList;

import java.util.List;

class TraineeExpandAdapter extends BaseExpandableListAdapter {

	/**
	 * Used only to reach listView for checked states.
	 */
	final SearchTraineeActivity activity;
	private Context context;
	private List<String> groupTitles;
	private List<List<TraineeList.Trainee>> groupChildren;
	
	public TraineeExpandAdapter( SearchTraineeActivity activity, Context context,
			List<String> groupTitles,List<List<TraineeList.Trainee>> children ) {
		this.activity = activity;
		this.context = context;
		this.groupTitles = groupTitles;
		this.groupChildren = children;
	}
	
	/**
	 * No bounds check is done here; the list asks only for indexes below getGroupCount and
	 * getChildrenCount.
	 */
	public TraineeList.Trainee getTrainee(int groupPosition,int childPosition) {
		return groupChildren.get(groupPosition).get(childPosition);
	}
	
    public String getGroupTitle(int groupPosition) {
		return groupTitles.get(groupPosition);
	}
    
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getTrainee(groupPosition, childPosition);
	}

	/**
	 * The position is used as the id, so child 0 of every group has id 0.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		// Only new rows inflate a layout and get a holder; recycled rows keep the holder in their
		// tag.
		if ( convertView == null ) {
			convertView = View.inflate(context, R.layout.item_search_trainee, null);
			holder = new ViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.text1);
			
			convertView.setTag(holder);
		}
		// Read back from the tag on both paths, so recycled rows reuse their cached label.
		holder = (ViewHolder)convertView.getTag();
		
		// The label's selected state follows the check mark and is refreshed each time the row is
		// bound.
		holder.label.setText(getTrainee(groupPosition, childPosition).name);
		// The list keeps checked states by flat position, which counts the group rows too.
		holder.label.setSelected(activity.listView.isItemChecked(activity.listView.getFlatListPosition(
				ExpandableListView.getPackedPositionForChild(groupPosition, childPosition))));
		
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return groupChildren.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupTitle(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupTitles.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		if ( convertView == null ) {
			// Group rows use a different layout from child rows but the same ViewHolder.
			convertView = View.inflate(context, R.layout.item_search_trainee_type, null);
			holder = new ViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.text1);
			
			convertView.setTag(holder);
		}

		holder = (ViewHolder)convertView.getTag();
		
		holder.label.setText(getGroupTitle(groupPosition));
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
