/*
 * Wraps a ListView in a FrameLayout with a tip above and below it, and turns a vertical drag at
 * either end of the list into a pull. onInterceptTouchEvent takes over a gesture once startPull
 * sees a move past the touch slop toward an edge the list is at. onTouchEvent then moves the list
 * by half the finger distance through setOffset, and on release finishPull either springs back or
 * pins the list at threshold and calls the listener. downY, direction, offset and refreshing are
 * shared by these steps, and refreshing blocks every new pull until the owner calls
 * onRefreshComplete.
 */
package com.oblevik.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that can be pulled: pulled down past a threshold at the top it calls onRefresh, pulled
 * up at the end it calls onLoadMore. It stays in the refreshing state until onRefreshComplete.
 */
public class PullRefreshListView extends FrameLayout {

	private ListView listView;

	private TextView headerView;

	private TextView footerView;

	private OnRefreshListener onRefreshListener;

	private boolean pullDownEnable = true;

	private boolean pullUpEnable = true;

	private boolean refreshing;

	private int threshold;

	private int touchSlop;

	private float downY;

	private float offset;

	// 1 while pulled down, -1 while pulled up, 0 otherwise
	private int direction;

	public PullRefreshListView(Context context) {
		this(context, null);
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 60 dp in pixels (120 at density 2). It is both the tips' height and the pull distance
		// needed to refresh, so it is set before addTip uses it.
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The tips are added before the list, so the list draws over them and they show only in
		// the gap a translated list leaves.
		headerView = addTip(context, Gravity.TOP);
		footerView = addTip(context, Gravity.BOTTOM);
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private TextView addTip(Context context, int gravity) {
		TextView tip = new TextView(context);
		tip.setGravity(Gravity.CENTER);
		tip.setVisibility(INVISIBLE);
		addView(tip, new LayoutParams(LayoutParams.MATCH_PARENT, threshold, gravity));
		return tip;
	}

	public ListView getRefreshableView() {
		return listView;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public void setPullDownEnable(boolean enable) {
		pullDownEnable = enable;
	}

	public void setPullUpEnable(boolean enable) {
		pullUpEnable = enable;
	}

	public void onRefreshComplete() {
		refreshing = false;
		setOffset(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			direction = 0;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Returning true takes the rest of the gesture from the list into onTouchEvent;
			// ACTION_DOWN falls through to false so the list still gets its scrolls and clicks.
			return !refreshing && startPull(ev.getY() - downY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			direction = 0;
			return !refreshing;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (!refreshing && (direction != 0 || startPull(dy))) {
				// Half the finger distance, clamped to the pull's side: in a downward pull whose
				// finger goes back 100 px above downY, this gives max(-50, 0) = 0, not a negative
				// offset.
				setOffset(direction > 0 ? Math.max(dy / 2, 0) : Math.min(dy / 2, 0));
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (direction != 0 && !refreshing) {
				finishPull();
			}
			direction = 0;
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private boolean startPull(float dy) {
		if (dy > touchSlop && pullDownEnable && isAtTop()) {
			direction = 1;
		} else if (dy < -touchSlop && pullUpEnable && isAtBottom()) {
			direction = -1;
		}
		return direction != 0;
	}

	private void finishPull() {
		// With threshold 120 px, a release at offset 100 springs back to 0, while a release at 150
		// pins the list at 120 and starts refreshing.
		if (Math.abs(offset) < threshold) {
			setOffset(0);
			return;
		}
		refreshing = true;
		setOffset(threshold * direction);
		if (direction > 0) {
			// Set after setOffset, which writes the pull prompts, so this in-progress text
			// replaces them.
			headerView.setText("正在刷新...");
		} else {
			footerView.setText("正在加载...");
		}
		if (onRefreshListener != null) {
			if (direction > 0) {
				onRefreshListener.onRefresh();
			} else {
				onRefreshListener.onLoadMore();
			}
		}
	}

	// moves the list (and an empty view added beside it) by the pulled distance
	private void setOffset(float value) {
		offset = value;
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) != headerView && getChildAt(i) != footerView) {
				getChildAt(i).setTranslationY(value);
			}
		}
		headerView.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
		headerView.setText(value >= threshold ? "松开刷新" : "下拉刷新");
		footerView.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
		footerView.setText(-value >= threshold ? "松开加载更多" : "上拉加载更多");
	}

	private boolean isAtTop() {
		// && binds tighter than ||: an empty list counts as at the top; otherwise the first item
		// must be visible with its top not above the top padding.
		return listView.getChildCount() == 0 || listView.getFirstVisiblePosition() == 0
				&& listView.getChildAt(0).getTop() >= listView.getPaddingTop();
	}

	private boolean isAtBottom() {
		int count = listView.getChildCount();
		return count == 0 || listView.getLastVisiblePosition() == listView.getCount() - 1
				&& listView.getChildAt(count - 1).getBottom() <= listView.getHeight() - listView.getPaddingBottom();
	}
}
