/*
 * Screen for setting a coach's schedule in bulk, either over a date range (mode 0) or a weekday
 * range (mode 1, taken from the "arg" argument), with an hour range, a closed flag, chosen
 * trainees and a subject. onCreateView binds the views and fills defaults from the current date
 * and time. onViewCreated builds the option lists and loads subjects, and
 * BatchSettingsClickListener drives the pickers through showPopup. On submit, collectSettings
 * turns the shown texts back into numbers, and submitSettings sends them with BatchSaveCallback
 * reporting the outcome.
 */
package com.oblevik.learntodrive.coach;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.model.trainee.SubjectList;
import com.oblevik.learntodrive.model.trainee.TraineeList;
import com.oblevik.util.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BatchSettingsFragment extends BaseFragment {

    /**
     * mode == 0，日设置；mode == 1 周设置
     */
    int mode;

    /**
     * Option texts for the pickers; collectSettings maps displayed text back to numbers by its
     * index in these lists, so a field's text must match an entry exactly.
     */
    List<String> months;
    List<String> weeks;
    List<String> hours;

    /**
     * In week mode this field and endMonth hold weekday names instead of month names.
     */
    TextView startMonth;
    private TextView startDay;
    TextView endMonth;
    private TextView endDay;
    private TextView startTime;
    private TextView endTime;
    TextView disableButton;
    TextView enableButton;
    private ImageView moreIcon;
    private TextView emptyTraineeText;
    LinearLayout traineeLayout;
    TextView projectText;
    TextView priceText;
    private Button submitButton;

    /**
     * Created on the first showPopup call and reused for every field afterwards.
     */
    PopupWindow popup;
    private View popupView;
    private ListView popupListView;
    /**
     * Created in onViewCreated; callbacks in this package reuse it for autoLogin and retries.
     */
    ApiService request;

    private View.OnClickListener clickListener = new BatchSettingsClickListener(this);

    /**
     * Trainees returned by SearchTraineeActivity; TraineeRemoveListener drops entries and
     * collectSettings sends their tids.
     */
    List<TraineeList.Trainee> trainees;

    List<SubjectList.Subject> subjects;
    /**
     * tid of the chosen subject, first set to the first loaded subject and later by
     * SubjectPickListener; null until subjects load.
     */
    String subjectId;

    @SuppressLint("InflateParams")
    final void showPopup(View anchor, final List<String> optionList) {
        if (popup == null) {
            popupView = LayoutInflater.from(context).inflate(R.layout.layout_popup_list, null);
            popupListView = (ListView) popupView.findViewById(R.id.list);
            // Width 120 and height 480, in pixels.
            popup = new PopupWindow(popupView, 120, 480);
        }

        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        // A background drawable is set because setOutsideTouchable only dismisses the popup on an
        // outside tap when a background is present.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.showAsDropDown(anchor, 0, 0);

        popupListView.setAdapter(new TextItemAdapter(this, context, optionList, R.layout.layout_popup_item));
        popupListView.setOnItemClickListener(new PopupItemClickListener(this, anchor, optionList));
    }

    final void submitSettings(Map<String, Object> param) {
        // RequestBuilder is passed 1 when building the schedule arguments; the untouched param map
        // goes to the callback.
        Map<String, Object> args = RequestBuilder.buildScheduleParams(param, 1);
        request.setSchedule(args, new BatchSaveCallback(this, param));
    }

    final void collectSettings() {
        Map<String, Object> param = new HashMap<>();
        // Closed sends close=1 with only the date and hour range; trainees and subject go out only
        // when open.
        if (disableButton.isSelected()) {
            param.put("close", 1);
        } else {
            List<String> tids = new ArrayList<String>();
            // traineeids is left out entirely when no trainees are chosen.
            if (trainees != null && trainees.size() > 0) {
                for (TraineeList.Trainee trainee : trainees) {
                    tids.add(trainee.tid);
                }
                String[] arr = new String[tids.size()];
                tids.toArray(arr);
                param.put("traineeids", arr);
            }
            param.put("subjectid", subjectId);
            param.put("close", 0);
        }

        // Day mode turns month and day text into 1-based numbers by list position. For example,
        // the third month and the fifth entry of its day list become formatDate(3, 5).
        if (mode == 0) {
            int mStart = months.indexOf(startMonth.getText().toString()) + 1;
            List<String> dayStartList = DateUtils.getDayList(mStart);
            int dStart = dayStartList.indexOf(startDay.getText().toString()) + 1;
            param.put("start", DateUtils.formatDate(mStart, dStart));

            int mEnd = months.indexOf(endMonth.getText().toString()) + 1;
            List<String> dayEndList = DateUtils.getDayList(mEnd);
            int dEnd = dayEndList.indexOf(endDay.getText().toString()) + 1;
            param.put("end", DateUtils.formatDate(mEnd, dEnd));
        } else {
            param.put("start", weeks.indexOf(startMonth.getText().toString()) + 1);
            param.put("end", weeks.indexOf(endMonth.getText().toString()) + 1);
        }

        // Hours are sent as 0-based positions in hours, which equal the hour because entry i is i
        // followed by 点; for example, 9点 gives 9.
        int start = hours.indexOf(startTime.getText().toString());
        int end = hours.indexOf(endTime.getText().toString());
        param.put("timefrom", start);
        param.put("timeto", end);

        submitSettings(param);
    }

    @SuppressLint("InflateParams")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the trainee search started by BatchSettingsClickListener.
        if (requestCode == 0 && data != null) {
            List<TraineeList.Trainee> picked = data.getParcelableArrayListExtra("list");
            // An empty or missing result keeps the earlier selection, on screen and for the submit.
            if (picked != null && picked.size() != 0) {
                trainees = picked;
                // Rows are rebuilt from the new list; each remove icon carries its trainee as a
                // tag for TraineeRemoveListener.
                traineeLayout.removeAllViewsInLayout();
                for (TraineeList.Trainee trainee : trainees) {
                    View itemView = View.inflate(context, R.layout.item_selected_trainee, null);
                    TextView text = (TextView) itemView.findViewById(R.id.tv_trainee);
                    ImageView icon = (ImageView) itemView.findViewById(R.id.iv_trainee);
                    text.setText(trainee.name);
                    icon.setTag(trainee);
                    icon.setOnClickListener(new TraineeRemoveListener(this));
                    traineeLayout.addView(itemView);
                }
                emptyTraineeText.setVisibility(View.GONE);
                traineeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_batchsettings, container, false);

        startMonth = (TextView) rootView.findViewById(R.id.tv_month_start);
        startDay = (TextView) rootView.findViewById(R.id.tv_day_start);
        endMonth = (TextView) rootView.findViewById(R.id.tv_month_end);
        endDay = (TextView) rootView.findViewById(R.id.tv_day_end);
        startTime = (TextView) rootView.findViewById(R.id.tv_time_start);
        endTime = (TextView) rootView.findViewById(R.id.tv_time_end);

        disableButton = (TextView) rootView.findViewById(R.id.tv_disable);
        enableButton = (TextView) rootView.findViewById(R.id.tv_enable);

        moreIcon = (ImageView) rootView.findViewById(R.id.iv_more);
        emptyTraineeText = (TextView) rootView.findViewById(R.id.tv_empty_trainee);
        traineeLayout = (LinearLayout) rootView.findViewById(R.id.layout_traineelist);

        projectText = (TextView) rootView.findViewById(R.id.tv_project);
        priceText = (TextView) rootView.findViewById(R.id.tv_price);

        submitButton = (Button) rootView.findViewById(R.id.btn_submit);

        // The price row is hidden, and collectSettings sends no price.
        priceText.setVisibility(View.GONE);

        // Missing arguments or a missing "arg" key leave mode at 0, day mode.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.containsKey("arg")) {
                this.mode = bundle.getInt("arg");
            }
        }

        // Both ends of the range default to today's month and day.
        if (mode == 0) {
            startDay.setVisibility(View.VISIBLE);
            endDay.setVisibility(View.VISIBLE);

            int month = DateUtils.getCurrentMonth();
            int day = DateUtils.getCurrentDay();
            startMonth.setText(month + "月");
            startDay.setText(day + "日");
            endMonth.setText(month + "月");
            endDay.setText(day + "日");
        } else {
            startDay.setVisibility(View.GONE);
            endDay.setVisibility(View.GONE);

            // Week mode fills the start and end fields from array_week using the day-of-week
            // index minus 1.
            String[] weeks = getResources().getStringArray(R.array.array_week);
            int weekIndex = DateUtils.getDayOfWeek();
            startMonth.setText(weeks[weekIndex - 1]);
            endMonth.setText(weeks[weekIndex - 1]);
        }

        // The default range is the current hour to the next; at 23 the end text is 24点, the last
        // entry of hours.
        int hour = DateUtils.getCurrentHour();
        startTime.setText(hour + "点");
        endTime.setText((hour + 1) + "点");

        startMonth.setOnClickListener(clickListener);
        startDay.setOnClickListener(clickListener);
        endMonth.setOnClickListener(clickListener);
        endDay.setOnClickListener(clickListener);
        startTime.setOnClickListener(clickListener);
        endTime.setOnClickListener(clickListener);
        disableButton.setOnClickListener(clickListener);
        enableButton.setOnClickListener(clickListener);
        moreIcon.setOnClickListener(clickListener);
        emptyTraineeText.setOnClickListener(clickListener);
        projectText.setOnClickListener(clickListener);
        priceText.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);

        return rootView;
    }

    final void loadSubjects() {
        request.getSubjectList(RequestBuilder.getSubjectListUrl(), new SubjectLoadCallback(this));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built here, after onCreateView; the click listener and collectSettings depend on these
        // lists.
        months = Arrays.asList(getResources().getStringArray(R.array.array_month));
        weeks = Arrays.asList(getResources().getStringArray(R.array.array_week));

        hours = new ArrayList<String>();
        // 25 entries, 0点 through 24点, so each entry's index equals its hour.
        for (int i = 0; i <= 24; i++) {
            hours.add(i + "点");
        }

        request = ApiFactory.create(context);
        // Loading subjects uses request, so it must come after the line above.
        loadSubjects();
    }
}
