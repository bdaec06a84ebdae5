/*
 * Puts the item picked in BatchSettingsFragment's popup into the given view, then dismisses the
 * popup if one is set.
 */
package com.oblevik.learntodrive.coach;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.List;

class PopupItemClickListener implements AdapterView.OnItemClickListener {

	final BatchSettingsFragment owner;
	final View textView;
	final List items;
	
	PopupItemClickListener(BatchSettingsFragment owner, View textView, List items) {
		this.owner = owner;
		this.textView = textView;
		this.items = items;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The view must be a TextView and each item a CharSequence, or these casts throw.
		TextView tv = (TextView) textView;
		tv.setText((CharSequence) items.get(position));
		if (owner.popup != null) {
			owner.popup.dismiss();
		}
	}

}
