/*
 * Lets the user tick trainees in an expandable list of two groups, backed by recentList and
 * traineeList, and returns the ticked ones to the caller as the "list" extra. onCreate creates
 * empty lists and loads every trainee through SearchResultCallback, which replaces traineeList and
 * calls refreshGroups to rebuild the groups. A keyword that comes back under request code 0 is
 * searched through TraineeSearchCallback. The right title button collects the checked children in
 * setCheckedResult and closes the screen.
 */
package com.oblevik.learntodrive.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.model.trainee.TraineeList.Trainee;
import com.oblevik.util2.EmptyStateHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchTraineeActivity extends BaseActivity {

	private View searchButton;
	ExpandableListView listView;
	private TraineeExpandAdapter adapter ;
	private List<String> groupTitles;
	private List<List<Trainee>> groupChildren;
	/**
	 * traineeList is replaced by SearchResultCallback; recentList is created empty in onCreate.
	 */
	List<Trainee> traineeList,recentList;
	/**
	 * The last keyword received in onActivityResult.
	 */
	private String searchKey;
	ApiService apiService;
	
	// package access to searchTrainees for the callback classes
	static void callSearchTrainees(SearchTraineeActivity activity, String key) {
		activity.searchTrainees(key);
	}
	
	private void searchTrainees(String key) {
		String urlString = RequestBuilder.buildMyTraineeListUrl(key);

		// The keyword travels with TraineeSearchCallback, so SearchLoginCallback can repeat the
		// same search after a re-login.
		apiService.getTraineeList(urlString, new TraineeSearchCallback(this, key));
	}

	@Override
	protected void onRightClick() {
		super.onRightClick();
		// The result has to be set before finish, or the caller receives nothing.
		setCheckedResult();
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null search_key builds the same URL as loadAllTrainees, because both pass null to
		// buildMyTraineeListUrl.
		if ( requestCode == 0 && data != null ) {
			searchKey = data.getStringExtra("search_key");
			
			searchTrainees(searchKey);
		}
	}
	
	private void setCheckedResult() {
		// A trainee already collected, as judged by equals, is not added a second time.
		List<Trainee> list = new ArrayList<Trainee>();

		// adapter is null until the first successful load, and in that case the returned list is
		// empty.
		for ( int i = 0; adapter != null && i < adapter.getGroupCount(); i++ ) {
			// Checked states are kept by flat position, which only the children of an expanded
			// group have.
			int count = listView.isGroupExpanded(i) ? adapter.getChildrenCount(i) : 0;
			for ( int j = 0; j < count ; j++ ) {
				// With both groups expanded and two children in group 0, the flat rows are group 0
				// at 0, its children at 1 and 2, group 1 at 3, and its first child at 4.
				int position = listView.getFlatListPosition(ExpandableListView.getPackedPositionForChild(i, j));
				if ( listView.isItemChecked(position) && !list.contains(adapter.getTrainee(i, j)) ) {
					list.add(adapter.getTrainee(i, j));
				}
			}
		}
		Intent intent = new Intent();
		// The raw cast is there because the extra takes an ArrayList, and list is always created
		// as one.
		intent.putParcelableArrayListExtra("list", (ArrayList) list);
		setResult(RESULT_OK, intent);
	}

	/**
	 * SearchRetryLoginCallback also calls this after a re-login.
	 */
	final void loadAllTrainees() {
		String urlString = RequestBuilder.buildMyTraineeListUrl(null);

		apiService.getTraineeList(urlString, new SearchResultCallback(this));
	}
	
	
	final void refreshGroups() {
		// The same list objects the adapter holds are cleared and refilled, so
		// notifyDataSetChanged sees the new children without a new adapter.
		groupTitles.clear();
		groupChildren.clear();
		
		groupTitles.add("最近搜索");
		groupTitles.add("我的学员");
		
		groupChildren.add(recentList);
		groupChildren.add(traineeList);
		
		// Only the first call creates the adapter and expands every group; later calls only
		// notify, so groups the user collapsed stay collapsed.
		if ( adapter == null ) {
			adapter = new TraineeExpandAdapter(this, this, groupTitles, groupChildren);
			listView.setAdapter(adapter);
			// A null indicator removes the default expand arrow from group rows.
			listView.setGroupIndicator(null);
			
			for (int i = 0; i < adapter.getGroupCount(); i++) {
				listView.expandGroup(i);
			}
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_trainee);
        setTitleText("搜索学员");
        setRightTextResource(R.string.btn_ok);
        
		apiService = ApiFactory.create(this);
        
        searchButton = findViewById(R.id.search);

        searchButton.setOnClickListener(new SearchClickListener(this));
        
        listView = (ExpandableListView)findViewById(R.id.list);
		// Multiple-choice mode makes the list keep a checked state per flat position, and both
		// setCheckedResult and the adapter read that state.
		listView.setChoiceMode(ExpandableListView.CHOICE_MODE_MULTIPLE);
		
		listView.setOnChildClickListener(new ChildCheckListener(this));
		
		View emptyView = EmptyStateHelper.createEmptyView(getLayoutInflater(), listView,new SearchRefreshCallback(this));
		emptyView.findViewById(R.id.textMessage).setVisibility(View.VISIBLE);

		// Created before the first load below, so refreshGroups has lists to fill.
		groupTitles = new ArrayList<String>();
		groupChildren = new ArrayList<List<Trainee>>();

		recentList = new ArrayList<Trainee>();
		traineeList = new ArrayList<Trainee>();
		
		loadAllTrainees();
    }
}
