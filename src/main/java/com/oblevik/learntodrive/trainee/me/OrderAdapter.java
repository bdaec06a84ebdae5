/*
 * Binds each order to the item_list_order row, in one of two layouts chosen by the order's
 * datatype. Type 1 shows a compact summary with several text rows hidden; any other type shows
 * venue, coach, time, address and practice item. The buttons depend on the fragment's orderType:
 * unfinished orders get buttons by action through bindActions, while finished ones get a status
 * colour and, in the detailed layout, a rated label or a rate button. Both buttons share one
 * OrderItemClickListener and carry the order as their tag, which is how a click finds its order.
 */
package com.oblevik.learntodrive.trainee.me;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.OrderList;
import com.oblevik.util.DateUtils;

import java.util.List;

class OrderAdapter extends ItemAdapter<OrderList.Order> {

	/**
	 * Gives access to orderType, the resources and the actions that the click listener calls.
	 */
	final OrderListFragment owner;
	
    // 操作项按钮点击事件
    private View.OnClickListener itemClickListener = new OrderItemClickListener(this);

    /**
     * data goes to ItemAdapter; the fragment later replaces it with setItems.
     */
    public OrderAdapter(OrderListFragment owner, Context context, List data) {
        super(context, data);
        this.owner = owner;
    }

    @Override
    public int getLayoutId(int itemType) {
        // Both view types share this layout and differ only in which text rows are filled or
        // hidden.
        return R.layout.item_list_order;
    }

	/**
	 * Sets the buttons for unfinished orders by action. 0 shows no buttons, 1 shows cancel, 2
	 * shows accept and reject, 3 shows pay. Views are recycled, so each button used here is made
	 * visible again.
	 */
	private void bindActions(ViewHolder holder, OrderList.Order order) {
        if (order.action == 0) {
            // 订单状态颜色
            holder.setTextColor(R.id.text3, owner.getResources().getColor(R.color.primary));
            holder.setViewVisibility(R.id.btn_opera1, View.GONE);
            holder.setViewVisibility(R.id.btn_opera2, View.GONE);
        }
        // 主动取消
        else if (order.action == 1) {
            // 订单状态颜色
            holder.setTextColor(R.id.text3, owner.getResources().getColor(R.color.primary));
            holder.setText(R.id.btn_opera1, "取消订单");
            holder.setViewVisibility(R.id.btn_opera1, View.VISIBLE);
            holder.setViewVisibility(R.id.btn_opera2, View.GONE);
        }
        // 接受或拒绝
        else if (order.action == 2) {
            // 订单状态颜色
            holder.setTextColor(R.id.text3, owner.getResources().getColor(R.color.primary));
            holder.setText(R.id.btn_opera1, "接受");
            holder.setText(R.id.btn_opera2, "拒绝");
            holder.setViewVisibility(R.id.btn_opera1, View.VISIBLE);
            holder.setViewVisibility(R.id.btn_opera2, View.VISIBLE);
        }
        // 等待付款
        else if (order.action == 3) {
            // 订单状态颜色
            holder.setTextColor(R.id.text3, owner.getResources().getColor(R.color.primary));

            // 操作
            holder.setViewVisibility(R.id.btn_opera1, View.GONE);
            // For action 3 the pay button is btn_opera2; the click listener calls pay for action 3
            // from either button.
            holder.setText(R.id.btn_opera2, "支付");
            holder.setViewVisibility(R.id.btn_opera2, View.VISIBLE);
        }
	}

    @Override
    public void convert(ViewHolder holder, OrderList.Order item, int position) {
        // Listeners and tags are set again on every bind because rows are recycled, and a stale
        // tag would make a click act on another order.
        Button primaryBtn = holder.getView(R.id.btn_opera1);
        Button secondaryBtn = holder.getView(R.id.btn_opera2);

        primaryBtn.setOnClickListener(itemClickListener);
        secondaryBtn.setOnClickListener(itemClickListener);

        primaryBtn.setTag(item);
        secondaryBtn.setTag(item);

        // getItemViewType returns the order's datatype, so 1 selects the compact layout and any
        // other value the detailed one.
        if (getItemViewType(position) == 1)
        {
            holder.setText(R.id.text1, "订单名称：" + item.ordername);
            // text2, text4, text6 and text7 are hidden here, and the detailed branch never makes
            // them visible again. It relies on ListView reusing a row only for the same view type.
            holder.setViewVisibility(R.id.text2, View.GONE);
            holder.setText(R.id.text3, item.statusdesc);

            holder.setViewVisibility(R.id.text4, View.GONE);

            holder.setText(R.id.text5, "订单时间：" + (DateUtils.formatMillis(item.ordertime)));
            holder.setViewVisibility(R.id.text6, View.GONE);
            holder.setViewVisibility(R.id.text7, View.GONE);

            holder.setText(R.id.text8, "订单费用：" + item.orderbrice);

            // orderType comes from the pager position: 0 means unfinished, so the buttons follow
            // the order's action.
            if (owner.orderType == 0) // 未完成
            {
                bindActions(holder, item);
            } else { // 已完成
                // 订单状态颜色
                holder.setTextColor(R.id.text3, owner.getResources().getColor(R.color.color_00bc56));

                // 操作
                holder.setViewVisibility(R.id.btn_opera1, View.GONE);

                holder.setViewVisibility(R.id.btn_opera2, View.GONE);
            }
        } else {
            holder.setText(R.id.text1, "驾校：" + item.venuesname);
            holder.setText(R.id.text2, "品质班");
            holder.setText(R.id.text3, item.statusdesc);

            holder.setText(R.id.text4, "教练：" + item.coachname);
            holder.setText(R.id.text5, "时间：" + item.date + " " + item.time);
            holder.setText(R.id.text6, "学车地址：" + item.venuesaddress);
            holder.setText(R.id.text7, "练习项目：" + item.item);
            holder.setText(R.id.text8, "金额：" + item.orderbrice);

            if (owner.orderType == 0) // 未完成
            {
                bindActions(holder, item);
            } else { // 已完成
                // 订单状态颜色
                holder.setTextColor(R.id.text3, owner.getResources().getColor(R.color.color_00bc56));

                // A rated order shows the label in btn_opera1, which the click listener ignores
                // for finished orders. An unrated one shows the rate button in btn_opera2, which
                // opens the rating page.
                if (item.comment) {
                    // 操作
                    holder.setText(R.id.btn_opera1, "已评价");
                    holder.setViewVisibility(R.id.btn_opera1, View.VISIBLE);
                    holder.setViewVisibility(R.id.btn_opera2, View.GONE);
                }
                // 未评价
                else {
                    // 操作
                    holder.setText(R.id.btn_opera2, "评价");
                    holder.setViewVisibility(R.id.btn_opera2, View.VISIBLE);
                    holder.setViewVisibility(R.id.btn_opera1, View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // ListView uses this value as an index into its recycled views, so datatype must be 0 or 1
        // to fit getViewTypeCount.
        return getItem(position).datatype;
    }

    @Override
    public int getViewTypeCount() {
        // Two types: 1 for the compact layout and 0 for the detailed one.
        return 2;
    }

}
