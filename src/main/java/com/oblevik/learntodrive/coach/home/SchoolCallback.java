/*
 * On status 0 it stores the school list in the fragment for the school dialog. On any other status
 * the list keeps its previous value, which starts as null.
 */
package com.oblevik.learntodrive.coach.home;

import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.coach.SchoolList;

class SchoolCallback implements Callback<SchoolList> {
	
	final CoachMeFragment fragment;
	
	SchoolCallback(CoachMeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(SchoolList result, int statusCode, String message) {
		if (statusCode == 0) {
			fragment.schools = result.data;

		}

	}
}
