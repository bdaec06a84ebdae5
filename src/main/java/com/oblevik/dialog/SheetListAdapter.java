/*
 * Raw-typed adapter that fills the text1 view of each bottom sheet row. A String item is shown
 * through toString and any other item through the label provider. It inherits a fixed row layout
 * from the three-argument ItemAdapter constructor.
 */
package com.oblevik.dialog;

import android.content.Context;

import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;
import com.oblevik.learntodrive.R;

import java.util.List;

final class SheetListAdapter extends ItemAdapter {

                final ItemLabelProvider converter;
                
                SheetListAdapter(Context context, List items, int resource, ItemLabelProvider converter) {
					super(context, items, resource);
                    this.converter = converter;
                }

    		@Override
            public void convert(ViewHolder viewHolder, Object item, int position) {
                if (item instanceof String) {
                    viewHolder.setText(R.id.text1,item.toString());
                } else if (converter != null) {
                    viewHolder.setText(R.id.text1,converter.getLabel(item));
                }
			}
}
