/*
 * Binds each ServiceItem to a grid cell as a single text view that shows the label with the item's
 * icon drawn above it.
 */
package com.oblevik.learntodrive.trainee.home;

import android.content.Context;
import android.widget.TextView;

import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;

import java.util.List;

class ServiceGridAdapter extends ItemAdapter<ServiceItem> {

    final HomeFragment fragment;

    ServiceGridAdapter(HomeFragment fragment, Context context, List<ServiceItem> items, int layoutId) {
        super(context, items, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, ServiceItem item, int position) {
        TextView textView = holder.getView(android.R.id.text1);
        textView.setText(item.getLabel());
        // The icon resource goes in the top slot, and 0 leaves the left, right and bottom slots
        // empty.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconRes(), 0, 0);
    }
}
