/*
 * Shows the trainee's coaches in a list. onCreateView inflates a list layout and wires item
 * clicks. Once the view exists, onViewCreated asks the API service for the coach list, passing a
 * callback that holds this fragment and the service.
 */
package com.oblevik.learntodrive.trainee.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.model.trainee.CoachList;
import com.oblevik.learntodrive.trainee.adapter.CoachAdapter;

import java.util.List;

public class CoachListFragment extends BaseFragment {
    ListView listView;

    CoachAdapter adapter;
    List<CoachList.Coach> coaches;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_list, container, false);
        listView = (ListView) view.findViewById(R.id.list);
        // The listener gets the fragment itself, so it can read the fields here when an item is
        // tapped.
        listView.setOnItemClickListener(new CoachItemClickListener(this));
        return view;
    }

  /**
   * Each load creates a fresh service and hands that same instance to the callback along with the
   * fragment.
   */
  final void loadCoaches() {
    ApiService apiService = ApiFactory.create(context);
    apiService.getMyCoachList(new CoachListCallback(this, apiService));
  }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView has returned, so listView is already assigned when
        // the request starts.
        loadCoaches();
    }

}
