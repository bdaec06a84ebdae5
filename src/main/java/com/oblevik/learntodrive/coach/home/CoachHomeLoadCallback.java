package com.oblevik.learntodrive.coach.home;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.coach.CoachHomePage;

class CoachHomeLoadCallback implements Callback<CoachHomePage> {

	final CoachHomeFragment fragment;
	final ApiService request;
	
	CoachHomeLoadCallback(CoachHomeFragment fragment, ApiService request) {
		this.fragment = fragment;
		this.request = request;
	}
	
	@Override
	public void onResult(CoachHomePage result, int code, String errorMessage) {
		fragment.listView.onRefreshComplete();
		if (code == 0) {
			fragment.forumUrl = result.forumurl;
			fragment.sections.put(1, result.mytodoes);
			fragment.sections.put(2, result.orders);
			fragment.sections.put(3, result.infos);
			// The adapter is created once for each list view (a view made again keeps the field but
			// has no adapter), and later loads pass the sections to setData.
			if (fragment.innerList.getAdapter() == null) {
				fragment.adapter = new HomeListAdapter(fragment, fragment.context,
						fragment.sections);

				fragment.innerList.setAdapter(fragment.adapter);
			} else {
				fragment.adapter.setData(fragment.sections);
			}
		} else if (code == 10021) {
			// log in again, then retry the request
			request.autoLogin(new CoachHomeRetryCallback(this));
		} else {
			ToastUtils.show(errorMessage);
		}
	}

}
