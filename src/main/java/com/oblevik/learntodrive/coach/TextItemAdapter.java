/*
 * Binds each String item into the text1 view of rows built from the given layout id, through the
 * ViewHolder that ItemAdapter passes to convert.
 */
package com.oblevik.learntodrive.coach;

import android.content.Context;

import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;
import com.oblevik.learntodrive.R;

import java.util.List;

class TextItemAdapter extends ItemAdapter<String> {

	final BatchSettingsFragment picker;
	
	TextItemAdapter(BatchSettingsFragment picker, Context context,
			List<String> items, int layoutId) {
		super(context, items, layoutId);
		this.picker = picker;
	}

	@Override
	public void convert(ViewHolder viewHolder, String item, int position) {
		viewHolder.setText(R.id.text1, item);
	}

}
