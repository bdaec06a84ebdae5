/*
 * Shows the coach's trainees in a pull-to-refresh list. loadTrainees builds the list URL with a
 * null argument and sends it through a new ApiService; TraineeListLoadCallback then stores the
 * reply in trainees and creates or updates the adapter. Loads run once the view is created and
 * again on each pull.
 */
package com.oblevik.learntodrive.coach.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.model.trainee.TraineeList;
import com.oblevik.widget.pullrefresh.PullRefreshListView;

import java.util.List;

public class TraineeListFragment extends BaseFragment {

	PullRefreshListView pullList;
	ListView listView;
	/**
	 * Replaced as a whole by each successful load; it is also the list the adapter shows.
	 */
	List<TraineeList.Trainee> trainees;
	TraineeAdapter adapter;

	final void loadTrainees() {
		String url = RequestBuilder.buildMyTraineeListUrl(null);
		ApiService loader = ApiFactory.create(context);
		loader.getTraineeList(url, new TraineeListLoadCallback(this, loader));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.layout_refreshlist,
				container, false);
		pullList = (PullRefreshListView) contentView.findViewById(R.id.list);
		pullList.setOnRefreshListener(new TraineeListRefreshListener(this));
		listView = pullList.getRefreshableView();
		listView.setOnItemClickListener(new TraineeItemClickListener(this));
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Only pull-down is on, and either refresh event reloads the whole list.
		pullList.setPullUpEnable(false);
		pullList.setPullDownEnable(true);
		loadTrainees();
	}
}
