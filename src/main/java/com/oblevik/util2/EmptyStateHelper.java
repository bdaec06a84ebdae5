/*
 * Builds a loading or empty-state view for a list, and wires both its root and its reload button
 * to the caller's retry callback.
 */
package com.oblevik.util2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TableLayout;

import com.oblevik.learntodrive.R;

public class EmptyStateHelper {
	
	@SuppressLint("InflateParams")
	public static View createEmptyView(LayoutInflater inflater, ListView list,ActionCallback callback) {
		 
		// The view is inflated without a parent, so it only gets its size once it is added to the
		// list's parent below.
		View emptyView = inflater.inflate(R.layout.view_load, null , false);
		Button btnRetry = (Button) emptyView.findViewById(R.id.btn_reload);
		emptyView.setOnClickListener(new RootClickListener(callback));
		btnRetry.setOnClickListener(new ReloadClickListener(callback));
		// The view is attached to the list's parent so that it is in the hierarchy; the ListView
		// then shows it in place of the list whenever the adapter is empty.
		ViewGroup group = (ViewGroup)list.getParent();
		group.addView(emptyView, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.MATCH_PARENT));
		list.setEmptyView(emptyView);
		return emptyView;
	}
	
}
