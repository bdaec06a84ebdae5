/*
 * One day's column of time slots in a grid, run in one of two modes set by the type argument. Type
 * 0 loads a coach's bookable slots for a day offset, and type 1 loads the user's own schedule for
 * that day. onAttach takes the host as the load callback, onCreateView reads the arguments and
 * finds the grid, and onViewCreated creates the API service and starts the load. The reply
 * callbacks therefore find the grid, the service and the host already set. Replies land in trains
 * or courses, which the click listener edits in place.
 */
package com.oblevik.learntodrive.trainee.coach;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.location.BDLocation;
import com.oblevik.common.base.BaseFragment;
import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.coach.MyCourse;
import com.oblevik.learntodrive.model.trainee.CoachDetail;
import com.oblevik.util.DateUtils;
import com.oblevik.widget.WrapContentGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoachTimeFragment extends BaseFragment {

    private String coachId;
    private int position;
    ApiService apiService;
    int type;
    WrapContentGridView gridView;
    /**
     * Slots for mode 0. The field is null until the first successful reply, and each later reply
     * replaces the whole list.
     */
    List<CoachDetail.Train> trains;
    List<MyCourse.Train> courses;
    CoachTimeAdapter trainAdapter;
    CourseTimeAdapter courseAdapter;
    /**
     * The status a course had before the click listener marked it picked, kept so it can be
     * restored when another course is picked.
     */
    int previousStatus;

    /**
     * Comes from the host activity in onAttach, so the host must implement DayLoadedCallback.
     */
    DayLoadedCallback callback;

    /**
     * Requests one day's slots for coachId, where position is the day offset (0 for today's page).
     * It shows a toast and returns when no coach id came in the arguments, and returns silently
     * when the fragment has no context. It is package-visible so the login retry callbacks can run
     * it again.
     */
    final void loadDay(int position) {
        if (TextUtils.isEmpty(coachId)) {
            ToastUtils.show("没有可预约的教练");
            return;
        }
        if (context == null) {
            return;
        }
        // Latitude and longitude are sent only when the app holds a last location; without one the
        // request carries just the coach id and the day.
        BDLocation location = ((App) context.getApplicationContext()).lastLocation;

        Map<String, Object> params = new HashMap<>();
        params.put("gup.userid", coachId);
        params.put("gup.day", position);
        if (location != null) {
            params.put("gup.igisx", location.getLatitude());
            params.put("gup.igisy", location.getLongitude());
        }
        String url = RequestBuilder.buildCoachDetailUrl(params);
        apiService.getCoachDetail(url, new CoachDetailCallback(this, position));
    }

    private void loadCourses(int position) {
        // Mode 1 asks for the schedule of the date that DateUtils.getDateAfterDays gives for this
        // offset.
        String url = RequestBuilder.buildMyScheduleUrl(DateUtils.getDateAfterDays(position));
        apiService.getMyCourse(url, new CourseCallback(this, position));
    }

    /**
     * Returns null when no slots are loaded or the list is empty. Otherwise it returns a new list
     * of the slots with status 2, which may itself be empty, so callers must handle both cases.
     */
    public List<CoachDetail.Train> getSelectedTrains() {
        List<CoachDetail.Train> selected = null;
        if (trains != null && trains.size() != 0) {
            selected = new ArrayList<>();
            for (CoachDetail.Train train : trains) {
                if (train.status == 2) {
                    selected.add(train);
                }
            }
        }
        return selected;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement DayLoadedCallback.
        callback = (DayLoadedCallback) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_classtime, container, false);
        gridView = (WrapContentGridView) root.findViewById(R.id.grid);

        // Missing keys leave the defaults: coachId null, type 0 and position 0. A fragment without
        // arguments therefore runs loadDay for day 0 and stops at the empty-id toast.
        if (getArguments() != null) {
            Bundle args = getArguments();
            if (args.containsKey("coach_id")) {
                coachId = args.getString("coach_id");
            }
            if (args.containsKey("type")) {
                type = args.getInt("type");
            }
            if (args.containsKey("position")) {
                position = args.getInt("position");
            }
        }
        gridView.setOnItemClickListener(new TimeItemClickListener(this));
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The service is created before either load starts because the reply callbacks also use it
        // for the login retry.
        apiService = ApiFactory.create(context);

        switch (type) {
            case 0:
                loadDay(position);
                break;
            case 1:
                loadCourses(position);
                break;
            // Any other type value starts no load, and the grid stays empty.
            default:
                break;
        }
    }
}
