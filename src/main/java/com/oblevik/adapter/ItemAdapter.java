/*
 * Binds a list of items to list rows through ViewHolder. getView asks for a layout id, gets a new
 * or recycled holder, and lets the subclass's convert fill that holder's views for the item. The
 * list can be swapped with setItems, which refreshes the attached list view. A null list counts as
 * empty, so getCount returns 0 and no rows are drawn.
 */
package com.oblevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ItemAdapter<T> extends BaseAdapter {

    private List<T> items;
    private LayoutInflater inflater;
    private int layoutId;
    private Context context;

    /**
     * Runs once per getView, after the holder has been obtained, so a recycled row has to have all
     * of its views set again here.
     */
    public abstract void convert(ViewHolder viewHolder, T item, int position);

    /**
     * 如果使用此构造方法，需要子类自己实现getLayoutId(int position)方法;
     * 否则需要调用含有resource参数的构造方法 {@link #ItemAdapter(Context, List, int)}.
     */
    public ItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /** 如果使用此构造方法, items中的项目将使用相同的布局进行显示; */
    public ItemAdapter(Context context, List<T> items, int resource) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
        // With the two-argument constructor this field stays 0, so getLayoutId must be overridden
        // in that case.
        layoutId = resource;
    }

    /** 
     * 如果构造方法中没有传入resource参数，子类需要实现此方法，用于自定义item布局;
     * 否则子类可以使用默认的实现.
     * 参考{@link #getViewHolder}.
     */
    public int getLayoutId(int position) {
        return layoutId;
    }

    protected final ViewHolder getViewHolder(int position, View convertView,
                                             ViewGroup parent, int layoutId) {
        return ViewHolder.get(inflater, convertView, parent, layoutId, position);
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the positions: row 3 has id 3.
        return items == null ? 0 : position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is resolved per position before the holder is fetched, and only then is the
        // item bound.
        ViewHolder holder = getViewHolder(position, convertView, parent, getLayoutId(position));
        convert(holder, getItem(position), position);
        return holder.getItemView();
    }

}
