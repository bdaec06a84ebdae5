/*
 * Shows a sortable, filterable list of coaches and reloads it whenever the sort, the filter or a
 * retry changes. Each load builds a fresh parameter map from the fragment's fields plus the app's
 * last known location and passes it to requestCoaches. Its CoachLoadCallback fills the adapter and
 * notifies the host activity through CoachListener, or logs in again and repeats the same request.
 * The header buttons, the filter screen's result and the empty view's retry all end in
 * loadCoaches. The host activity must implement CoachListener, which onAttach enforces.
 */
package com.oblevik.learntodrive.trainee.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.AppUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.trainee.CoachList;
import com.oblevik.learntodrive.trainee.adapter.CoachAdapter;
import com.oblevik.util2.EmptyStateHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoachListFragment extends BaseFragment {
    ListView coachListView;

    Button distanceButton;
    Button priceButton;
    private Button selectButton;

    View distanceLine;
    View priceLine;

    CoachAdapter coachAdapter;
    CoachListener listener;

    /**
     * Sent as cl.order. 1 is distance order, the default that matches the preselected distance
     * button, and 2 is price order; ButtonClickListener sets both.
     */
    int sortType = 1;
    private int priceType;
    private int sex;
    private int language;
    private int coachYears;
    private String nameKey;
    private String phoneKey;
    private String schoolKey;
    /**
     * Never changed after initialisation, so every request asks for page 1.
     */
    private int pageNum = 1;
    List<CoachList.Coach> coaches;
    /**
     * Keeps the last known coordinates across loads; they stay 0.0 until a location has been
     * available.
     */
    private double latitude;
    private double longitude;
    private int ascending;

    boolean changedCoach;
    private String serviceModel;

    private View.OnClickListener clickListener = new ButtonClickListener(this);

    /**
     * Filter results are read only for request code 0 with result code 1 and non-null data. Each
     * missing extra resets its filter to 0 or null, and the list then reloads with the current
     * sort.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == 1 && data != null) {
                priceType = data.getIntExtra("coach_price", 0);
                sex = data.getIntExtra("coach_sex", 0);
                language = data.getIntExtra("coach_language", 0);
                coachYears = data.getIntExtra("coach_coachyears", 0);
                nameKey = data.getStringExtra("coach_name");
                phoneKey = data.getStringExtra("coach_phone");
                schoolKey = data.getStringExtra("coach_school");
                loadCoaches();
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The cast fails at attach time, so CoachLoadCallback can later call listener without
            // a null or type check.
            listener = (CoachListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement CoachListener");
        }

    }

    /**
     * Kept apart from loadCoaches so the auto-login retry can resend exactly the same parameter
     * map.
     */
    final void requestCoaches(Map<String, Object> params) {
        String url = RequestBuilder.buildCoachListUrl(params);
        ApiService apiService = ApiFactory.create(context);
        apiService.getCoachList(url, new CoachLoadCallback(this, apiService, params));
    }

    final void loadCoaches() {
        Map<String, Object> params = new HashMap<>();
        params.put("cl.order", sortType);
        params.put("cl.ascend", ascending);
        params.put("cl.pagenum", pageNum);
        params.put("cl.pricetype", priceType);
        params.put("cl.language", language);
        params.put("cl.coarchyears", coachYears);
        params.put("cl.sex", sex);
        // Null or empty search keys are sent as empty strings, so each key is always present in
        // the map.
        params.put("cl.namekey", TextUtils.isEmpty(nameKey) ? "" : nameKey);
        params.put("cl.mobilekey", TextUtils.isEmpty(phoneKey) ? "" : phoneKey);
        params.put("cl.schoolkey", TextUtils.isEmpty(schoolKey) ? "" : schoolKey);

        // If the application has no location yet, the previous coordinates are reused rather than
        // cleared.
        BDLocation bdLocation = ((App) context.getApplicationContext()).lastLocation;
        if (bdLocation != null) {
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
        }

        params.put("cl.igisx", latitude);
        params.put("cl.igisy", longitude);

        // A service_model argument overrides the app's default service code.
        params.put("cl.service", TextUtils.isEmpty(serviceModel)
                ? AppUtils.getDefaultServiceCode() : serviceModel);
        requestCoaches(params);
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coach, container, false);
        coachListView = (ListView) view.findViewById(R.id.list);
        // 显示异常时提示的View

        View emptyView = EmptyStateHelper.createEmptyView(inflater, coachListView, new RetryListener(this));
        emptyView.findViewById(R.id.textMessage).setVisibility(View.VISIBLE);
        // Inflated without a parent because it becomes a list header. The header shifts item
        // positions by one, so clicks must resolve items through the list, not the adapter. It is
        // not selectable, so a tap on it is no item click.
        View headView = inflater.inflate(R.layout.item_list_coach_header, null);
        distanceButton = (Button) headView.findViewById(R.id.btn_distance);
        priceButton = (Button) headView.findViewById(R.id.btn_price);
        selectButton = (Button) headView.findViewById(R.id.btn_select);
        distanceLine = headView.findViewById(R.id.btn_distance_line);
        priceLine = headView.findViewById(R.id.btn_price_line);
        distanceButton.setOnClickListener(clickListener);
        priceButton.setOnClickListener(clickListener);
        selectButton.setOnClickListener(clickListener);
        coachListView.addHeaderView(headView, null, false);
        distanceButton.setSelected(true);
        distanceLine.setVisibility(View.VISIBLE);

        // Arguments are read before the first load in onViewCreated, so the first request already
        // uses the service model and the coach-change mode.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.containsKey("isChangedCoach")) {
                changedCoach = bundle.getBoolean("isChangedCoach");
            }
            if (bundle.containsKey("service_model")) {
                serviceModel = bundle.getString("service_model");
            }

        }
        coachListView.setOnItemClickListener(new CoachItemClickListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading here means the list view and header already exist when the callback sets the
        // adapter.
        loadCoaches();
    }

}
