/*
 * Shows the coach home list inside a pull-to-refresh view. Each load makes an ApiService and hands
 * CoachHomeLoadCallback this fragment; the callback writes the forum URL and sections 1 to 3, then
 * creates or refreshes HomeListAdapter. Loads start when the view is created, on pull-down and
 * from onLoaded.
 */
package com.oblevik.learntodrive.coach.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblevik.util2.EmptyStateHelper;
import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.model.coach.CoachHomePage;
import com.oblevik.util.Logger;
import com.oblevik.widget.pullrefresh.PullRefreshListView;

import java.util.List;

public class CoachHomeFragment extends BaseFragment {

	PullRefreshListView listView;
	ListView innerList;
	/**
	 * Created in onCreateView with key 0 set to null; the load callback writes keys 1 to 3, so
	 * this must exist before a reply arrives.
	 */
	SparseArray<List<CoachHomePage.Data>> sections;
	HomeListAdapter adapter;
	String forumUrl;
	boolean loaded = false;
	private View emptyView;

	public void onLoaded(String className, String methodName, String params) {
		loaded = true;
		loadData();
	}

	public void loadData() {
		ApiService api = ApiFactory.create(context);
		api.getCoachHome(new CoachHomeLoadCallback(this, api));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 is handled: the list is redrawn and HomeActivity is told to select
		// tab 0, passing View.GONE.
		if (requestCode == 0) {
			adapter.notifyDataSetChanged();
			// The fragment may be detached, so the activity is checked before the cast.
			if (getActivity() != null) {
				((HomeActivity) getActivity()).selectTab(0, View.GONE);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_coach_home, container, false);
		listView = (PullRefreshListView) view.findViewById(R.id.list);
		listView.setOnRefreshListener(new CoachHomeRefreshListener(this));
		innerList = listView.getRefreshableView();
		emptyView = EmptyStateHelper.createEmptyView(inflater, innerList, null);
		emptyView.findViewById(R.id.textMessage).setVisibility(View.VISIBLE);
		sections = new SparseArray<List<CoachHomePage.Data>>();
		sections.put(0, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Only pull-down is enabled, which the refresh listener turns into a full reload.
		listView.setPullUpEnable(false);
		listView.setPullDownEnable(true);
		Logger.logDebug("utype=Coach==教练");	
		loadData();
	}

}
