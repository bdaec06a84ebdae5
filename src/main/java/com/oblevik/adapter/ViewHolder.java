/*
 * Wraps one inflated row view, stores itself in that view's tag and caches child views by id in a
 * SparseArray, so repeated lookups skip findViewById. Each setter returns this so that calls can
 * be chained inside an adapter's convert.
 */
package com.oblevik.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {

    private final SparseArray<View> views;
    private View itemView;
    private int position;

    private ViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        this.views = new SparseArray<>();
        itemView = inflater.inflate(layoutId, parent, false);
        // The tag lets get() find this holder again when the list hands the same row back as
        // convertView.
        itemView.setTag(this);
    }

    public static ViewHolder get(LayoutInflater inflater, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(inflater, parent, layoutId, position);
        } else {
            // A recycled row returns its stored holder unchanged, and inflater, layoutId and
            // position are not used on this path. convertView must therefore carry a ViewHolder
            // tag, or the cast throws.
            return (ViewHolder) convertView.getTag();
        }
    }

    private <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id stores null, and null reads as a miss, so the search is repeated on
            // every later call.
            views.put(id, view);
        }
        // The caller's type T decides the cast, so asking for a TextView on an id that holds some
        // other view throws ClassCastException where the result is assigned.
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    public <T extends View> T getView(int id) {
        return findView(id);
    }


	public ViewHolder setViewVisibility(int viewId, int visibility) {
		View view = findView(viewId);
		view.setVisibility(visibility);
		return this;
	}

	public ViewHolder setDrawables(int viewId, int left, int top, int right,
			int bottom) {
		// The id must name a TextView or a subclass of it, as it must in setText and setTextColor
		// too.
		TextView view = findView(viewId);
		view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		return this;
	}

	public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
		View view = findView(viewId);
		view.setOnClickListener(listener);
		return this;
	}

	public ViewHolder setText(int viewId, String text) {
		TextView view = findView(viewId);
		view.setText(text);
		return this;
	}

	public ViewHolder setEnabled(int viewId, boolean enabled) {
		View view = findView(viewId);
		view.setEnabled(enabled);
		return this;
	}

	public ViewHolder setTextColor(int viewId, int color) {
		TextView view = findView(viewId);
		view.setTextColor(color);
		return this;
	}

}
