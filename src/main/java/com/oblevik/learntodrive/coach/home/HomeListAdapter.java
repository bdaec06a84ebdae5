package com.oblevik.learntodrive.coach.home;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.model.coach.CoachHomePage;
import com.oblevik.adapter.ViewHolder;
import com.oblevik.util.DateUtils;

import java.util.Collections;
import java.util.List;

final class HomeListAdapter extends BaseAdapter {
	/**
	 * Keys must lie in 0 to 3, the range getViewTypeCount allows. Rows appear in ascending key
	 * order, because SparseArray keeps its keys sorted.
	 */
	private SparseArray<List<CoachHomePage.Data>> sections;

	Context context;

	private View.OnClickListener serviceClickListener = new ServiceClickListener(
			this);

	private View.OnClickListener messageClickListener = new MessageClickListener(
			this);
	private View.OnClickListener orderClickListener = new OrderClickListener(
			this);
	private View.OnClickListener todoClickListener = new TodoClickListener(
			this);
	/**
	 * Used by the listeners to start activities and to read the loaded flag and forumUrl.
	 */
	final CoachHomeFragment fragment;

	public HomeListAdapter(CoachHomeFragment fragment, Context context,
			SparseArray<List<CoachHomePage.Data>> sections) {
		this.fragment = fragment;
		this.context = context;
		this.sections = sections;
	}

	/**
	 * Fills up to three preview slots from the first three entries and ignores any beyond that.
	 * Slots with no entry are hidden, since a recycled view may show an earlier load's entries;
	 * a section with no data is bound as an empty list.
	 */
	private void bindSummary(ViewHolder holder, List<CoachHomePage.Data> content) {
		// An empty list shows the empty text instead of the slots.
		if (content.size() > 0) {
			holder.setViewVisibility(R.id.empty_text,View.GONE);
			holder.setViewVisibility(R.id.view1, View.VISIBLE);
			// target and event are joined with no separator and place goes inside 【】 brackets. The
			// next line shows the entry's time, formatted from milliseconds.
			holder.setText(
					R.id.text1,
					String.format("%s%s【%s】", content.get(0).target,
							content.get(0).event, content.get(0).place));
			holder.setText(R.id.text2,
					DateUtils.formatMillis(content.get(0).time));
		} else {
			holder.setViewVisibility(R.id.empty_text,View.VISIBLE);
			holder.setViewVisibility(R.id.view1, View.GONE);
		}
		if (content.size() > 1) {
			holder.setViewVisibility(R.id.view2,View.VISIBLE);
			holder.setText(
					R.id.text3,
					String.format("%s%s【%s】", content.get(1).target,
							content.get(1).event, content.get(1).place));
			holder.setText(R.id.text4,
					DateUtils.formatMillis(content.get(1).time));
		} else {
			holder.setViewVisibility(R.id.view2, View.GONE);
		}
		if (content.size() > 2) {
			holder.setViewVisibility(R.id.view3, View.VISIBLE);
			holder.setText(
					R.id.text5,
					String.format("%s%s【%s】", content.get(2).target,
							content.get(2).event, content.get(2).place));
			holder.setText(R.id.text6,
					DateUtils.formatMillis(content.get(2).time));
		} else {
			holder.setViewVisibility(R.id.view3, View.GONE);
		}
	}

	/**
	 * Looks up by key, not by index. A missing key returns null, which bindRow shows as an empty
	 * section.
	 */
	public List<CoachHomePage.Data> getSectionData(int section) {
		return sections.get(section);
	}

	/**
	 * The map is kept as passed and the whole list is redrawn.
	 */
	public void setData(SparseArray<List<CoachHomePage.Data>> sections) {
		this.sections = sections;
		notifyDataSetChanged();
	}

	public void bindRow(ViewHolder holder,
			List<CoachHomePage.Data> content, int position) {

		// Type 0 binds only listeners because its layout has no summary. Types 1 to 3 share one
		// layout and differ only in title, icon, listener and empty message.
		if (getItemViewType(position) == 0) {
			holder.setOnClickListener(R.id.view1, serviceClickListener);
			holder.setOnClickListener(R.id.view2, serviceClickListener);
			holder.setOnClickListener(R.id.view3, serviceClickListener);
		} else if (getItemViewType(position) == 3) {
			holder.setText(R.id.title, "信息");
			holder.setDrawables(R.id.title, R.drawable.ic_info, 0, 0, 0);
			holder.setOnClickListener(R.id.all, messageClickListener);
			holder.setOnClickListener(R.id.view1, messageClickListener);
			holder.setOnClickListener(R.id.view2, messageClickListener);
			holder.setOnClickListener(R.id.view3, messageClickListener);
			if (content != null) {
				bindSummary(holder, content);
			} else {
				bindSummary(holder, Collections.<CoachHomePage.Data>emptyList());
				holder.setText(R.id.empty_text,"暂无新的信息");
			}
		} else if (getItemViewType(position) == 2) {
			holder.setText(R.id.title, "订单");
			holder.setDrawables(R.id.title, R.drawable.ic_order, 0, 0, 0);
			holder.setOnClickListener(R.id.all, orderClickListener);
			holder.setOnClickListener(R.id.view1, orderClickListener);
			holder.setOnClickListener(R.id.view2, orderClickListener);
			holder.setOnClickListener(R.id.view3, orderClickListener);
			if (content != null) {
				bindSummary(holder, content);
			} else {
				bindSummary(holder, Collections.<CoachHomePage.Data>emptyList());
				holder.setText(R.id.empty_text,"暂无新的订单");
			}
		} else if (getItemViewType(position) == 1) {
			holder.setText(R.id.title, "待办");
			holder.setDrawables(R.id.title, R.drawable.ic_todo, 0, 0, 0);
			holder.setOnClickListener(R.id.all, todoClickListener);
			holder.setViewVisibility(R.id.small_red_dot_message,
					UserPrefs.getMsgCount() > 0 || fragment.loaded ? View.VISIBLE
							: View.GONE);
			holder.setOnClickListener(R.id.view1, todoClickListener);
			holder.setOnClickListener(R.id.view2, todoClickListener);
			holder.setOnClickListener(R.id.view3, todoClickListener);
			if (content != null) {
				bindSummary(holder,  content);
			} else {
				bindSummary(holder, Collections.<CoachHomePage.Data>emptyList());
				holder.setText(R.id.empty_text,"暂无新的待办");
			}
		}
	}

	@Override
	public int getCount() {
		// One row for each key present, so keys {0, 1, 3} give three rows and no order row.
		return sections.size();
	}

	@Override
	public Object getItem(int position) {
		// keyAt turns the row index into its key. For keys {0, 1, 3}, position 2 gives key 3, the
		// message section.
		return getSectionData(sections.keyAt(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Fixed at four to cover types 0 to 3, so every section key has to stay below it.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		return sections.keyAt(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		// The service row has its own layout, and the three summary types share the other one.
		if (getItemViewType(position) == 0) {
			vh = ViewHolder.get(LayoutInflater.from(context), convertView,
					parent, R.layout.coach_item_home_list2, position);
		} else {
			vh = ViewHolder.get(LayoutInflater.from(context), convertView,
					parent, R.layout.coach_item_home_list, position);
		}
		// Like the view type, the row's data is the section at this index, not under this key.
		List<CoachHomePage.Data> data = getSectionData(sections.keyAt(position));
		bindRow(vh, data, position);
		return vh.getItemView();
	}
}
