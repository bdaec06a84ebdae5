/*
 * Shows one tab of the trainee's orders and carries out the actions offered on them. Loading
 * starts in onViewCreated and runs again after every activity result or retry: reloadOrders calls
 * the service, and OrderListCallback filters the reply by orderType and calls showOrders. Cancel
 * and accept first ask for confirmation, then send a request whose callback reloads the list on
 * success. Rejection opens a form activity instead, and pay hands the order's pay info to
 * WxPayHandler.
 */
package com.oblevik.learntodrive.trainee.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblevik.util2.DensityUtils;
import com.oblevik.util2.EmptyStateHelper;
import com.oblevik.dialog.MessageDialog;
import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.coach.TodoHandActivity;
import com.oblevik.learntodrive.model.trainee.OrderList;
import com.oblevik.learntodrive.wxapi.WxPayHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListFragment extends BaseFragment {

    /**
     * Created in onViewCreated, so reloadOrders and cancelOrder depend on it existing by then.
     */
    ApiService orderService;

    private ListView listView;
    /**
     * Written by OrderListCallback and read by showOrders; holds only this tab's orders.
     */
    List<OrderList.Order> orders;
    /**
     * 0 lists unfinished orders and any other value finished ones; read from the "arg" argument
     * and 0 when that is absent.
     */
    int orderType;
    private OrderAdapter adapter;

    void pay(OrderList.Order order) {
        WxPayHandler wxPayHandler = new WxPayHandler(context);
        wxPayHandler.pay(order.payinfo);
    }

    final void handleOrderAction(OrderList.Order order, int action) {
        if (action == 1) // 确认接受
        {
            // Only 1 counts as accept; any other value, such as -1 from the click listener, takes
            // the rejection path.
            confirmAccept(order, action);
        } else // 拒绝，审批意见
        {
            Intent intent = new Intent(context, TodoHandActivity.class);
            intent.putExtra("title", "请填写审批意见");
            intent.putExtra("topic_type", action);
            intent.putExtra("topic_id", order.tid);
            // Request code 0; onActivityResult reloads for any code, so the list refreshes once
            // the form closes.
            startActivityForResult(intent, 0);
        }
    }

    // 审批意见
    void approveOrder(final Map<String, Object> params) {
        Map<String, Object> uParams = RequestBuilder.buildAjOrderParams(params);
        // This fresh service is also handed to ApproveCallback, which calls autoLogin on it if the
        // login has expired.
        final ApiService apiService = ApiFactory.create(context);
        apiService.submitAjOrder(uParams, new ApproveCallback(this, apiService, params));
    }

    final void reloadOrders() {
        orderService.getOrderList(new OrderListCallback(this));
	}

	final void confirmCancel(final OrderList.Order order) {
        // The cancel request is sent only from the dialog's confirm callback.
        MessageDialog.show(context, "确定要取消订单吗？", true, new CancelConfirmAction(this, order), "取消", "确定");
    }

    // 确认接受预约单
    private void confirmAccept(final OrderList.Order order, final int action) {
        MessageDialog.show(context, "确认接受订单吗？", true, new ApproveConfirmAction(this, order, action), "取消", "确定");
    }

    /**
     * Creates the adapter only once per ListView and afterwards swaps its items, so scroll position
     * and the list's adapter stay in place.
     */
    final void showOrders() {
        if (listView.getAdapter() == null) {
            adapter = new OrderAdapter(this, context, orders);
            listView.setAdapter(adapter);
        } else {
            adapter.setItems(orders);
        }
    }

    // 取消订单
    final void cancelOrder(final OrderList.Order order) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderid", order.tid);
        params.put("comment", "cc");

        Map<String, Object> uParams = RequestBuilder.buildCancelOrderParams(params);
        orderService.cancelOrder(uParams, new CancelOrderCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the request or result code, including when the user backs out.
        reloadOrders();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coach, container, false);

        listView = (ListView) view.findViewById(R.id.list);
        listView.setDividerHeight(DensityUtils.dp2px(context, 6));

        final View errorView = EmptyStateHelper.createEmptyView(inflater, listView, new OrderRefreshListener(this));
        View errTextView = errorView.findViewById(R.id.textMessage);
        // The empty view's message is made visible, and its retry action reloads through
        // OrderRefreshListener.
        errTextView.setVisibility(View.VISIBLE);

        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey("arg")) {
                // Without arguments orderType stays 0, the unfinished tab.
                orderType = args.getInt("arg");
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The service must exist before the first reloadOrders call just below.
        this.orderService = ApiFactory.create(context);

        reloadOrders();
    }

}
