/*
 * Edits one schedule slot at a time: showTrain loads a slot into scheduleIds and the form, the
 * toggles choose between closing it with a comment or opening it with a subject and trainees, and
 * submitSlot turns that choice into params for saveCourse and apiService.setSchedule. Trainees
 * arrive from SearchTraineeActivity through onActivityResult, subjects are requested once by
 * loadSubjects in onCreate, and the project and price pickers open bottom sheets. scheduleIds,
 * trainees, subjectId and subjects are the state shared between these steps, so showTrain has to
 * run before a submit can go through. The title bar's right button opens BatchSettingsActivity.
 */
package com.oblevik.learntodrive.coach;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.model.coach.MyCourse;
import com.oblevik.learntodrive.model.coach.MyCourse.Train;
import com.oblevik.learntodrive.model.coach.MyCourse.Train.OrderTrainee;
import com.oblevik.learntodrive.model.trainee.SubjectList.Subject;
import com.oblevik.learntodrive.model.trainee.TraineeList.Trainee;
import com.oblevik.learntodrive.trainee.coach.DayLoadedCallback;
import com.oblevik.util2.ToastUtils;
import com.oblevik.dialog.BottomSheet;
import com.oblevik.widget.WrapContentViewPager;
import com.oblevik.widget.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseManagerActivity extends BaseActivity implements View.OnClickListener,DayLoadedCallback<MyCourse> {

	private Button submitButton;
	private Button cancelButton;
	private View emptyView;
	private TextView timeView;
	TextView projectView,priceView;
	private TextView disableToggle,enableToggle;
	private ImageView moreButton;
	private TextView emptyTraineeText;
	LinearLayout traineeListLayout;
	
	private View notEmptyView;
	private TextView infoView;
	private EditText commentEdit;
	
	/**
	 * Ids sent as scheduleids; showTrain keeps exactly one entry, and submitSlot refuses to send
	 * while the list is empty.
	 */
	private List<String> scheduleIds = new ArrayList<String>();

    /**
     * Replaced as a whole by onActivityResult, emptied by showTrain, and turned into the
     * traineeids array when a slot is opened.
     */
    List<Trainee> trainees = new ArrayList<Trainee>();
    /**
     * Null until something assigns it; showTrain and the project picker both check for null or
     * empty before using it.
     */
    List<Subject> subjects;
    /**
     * Sent as subjectid when opening a slot; stays null if no subject was ever preselected or
     * picked.
     */
    String subjectId;

    ApiService apiService;
	
	// package access to saveCourse for the callback classes
	static void callSaveCourse(CourseManagerActivity activity, Map params) {
		activity.saveCourse(params);
	}
	
	/**
	 * The request data is built from params, but SaveCallback receives the raw params rather than
	 * the built data.
	 */
	private void saveCourse(Map<String, Object> params) {
		Map<String, Object> data = RequestBuilder.buildScheduleParams(params, 0);
		
		apiService.setSchedule(data, new SaveCallback(this, params));
	}
	
	/**
	 * Called once at the end of onCreate; the reply goes to SubjectListCallback.
	 */
	final void loadSubjects() {
		String urlString = RequestBuilder.getSubjectListUrl();
		
		apiService.getSubjectList(urlString, new SubjectListCallback(this));
	}
	

	private void submitSlot() {
		// Only showTrain fills scheduleIds, so pressing submit before any slot is shown stops here
		// with a toast.
		if ( scheduleIds == null || scheduleIds.size() == 0 ) {
			ToastUtils.show("请选择相应的班次");
			return ;
		}
		
		Map<String, Object> params = new HashMap<String, Object>();
		String[] scheduleids = new String[scheduleIds.size()];
		scheduleIds.toArray(scheduleids);
		
		params.put("scheduleids", scheduleids);
		
//		设置课程
		if ( disableToggle.isSelected() ) {
			// Closing a slot sends close=1 and the comment, using an empty string when nothing was
			// typed, but no trainees or subject.
			params.put("close", 1);
			params.put("comment", TextUtils.isEmpty(commentEdit.getText()) ? "" : commentEdit.getText().toString());

			saveCourse(params);
		} else {
			// This branch also runs when neither toggle was ever selected, so opening is the
			// default; it sends close=0, the picked trainees' tid values (an empty array when none
			// were picked) and subjectId.
			List<String> ids = new ArrayList<String>();
			if ( trainees != null && trainees.size() > 0 ) {
				for ( Trainee t : trainees ) {
					ids.add(t.tid);
				}
			}
			String[] traineeids = new String[ids.size()];
			ids.toArray(traineeids);
		
			params.put("traineeids", traineeids);
			params.put("subjectid", subjectId);
			params.put("close", 0);

			saveCourse(params);
		}
	}
	
	/**
	 * Makes the given slot the only one submitted. A slot with infos shows them in one text; an
	 * empty slot shows time and price. Both paths then preselect the first subject, once the
	 * subjects have loaded, and reset picked trainees.
	 */
	public void showTrain(Train train) {
		scheduleIds.clear();
		scheduleIds.add(train.tid);
		
		if ( train.infos != null && train.infos.size() > 0 ) {
			emptyView.setVisibility(View.GONE);
			notEmptyView.setVisibility(View.VISIBLE);
			
			// The three strings are joined in step with the same separator, so the nth entry in
			// each belongs to the same trainee; for example, two trainees A and B give names A、B
			// and their phones in the same order.
			String traineenames = "";
			String phones = "";
			String itemname = "";
			String separator = "";
			for ( OrderTrainee t: train.infos ) {
				traineenames += separator + t.traineename;
				itemname += separator + t.itemname;
				phones += separator + t.phone;
				// Set only after the first pass, so the first entry has no leading separator.
				separator = "、";
			}
			
			String tip = String.format("时间：%s\n姓名：%s\n手机：%s\n项目：%s\n课时价：%s", 
					train.begintime+"-"+train.endtime, traineenames, phones, itemname, train.price);
			infoView.setText(tip);
		} else {
			// A slot with no infos shows time and price in separate views instead of the single
			// info text.
			notEmptyView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			
			timeView.setText("时间："+train.begintime+"-"+train.endtime);
			projectView.setText("项目：");
			priceView.setText("课时价："+train.price+"元");
		}
		
		// Until the subject list has loaded with at least one entry, no subject is preselected.
		if ( subjects != null && subjects.size() > 0 ) {
			subjectId = subjects.get(0).tid;
			projectView.setText("项目："+subjects.get(0).name);
		}

		// Each newly shown slot starts with no trainees; the old rows stay in the layout but are
		// hidden until the next pick replaces them.
		trainees.clear();
		emptyTraineeText.setVisibility(View.VISIBLE);
		traineeListLayout.setVisibility(View.GONE);
	}

	@Override
	public void accept(MyCourse course) {
		
	}
	

	/**
	 * The right text set in onCreate turns this button into the entry to batch settings.
	 */
	@Override
	protected void onRightClick() {
		super.onRightClick();
		
		startActivity(new Intent(this, BatchSettingsActivity.class));
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 0 matches the search started from onClick; resultCode is not checked, only
		// that some data came back.
		if ( requestCode == 0 && data != null ) {
			List<Trainee> picked = data.getParcelableArrayListExtra("list");
			// An empty or missing result leaves the shown rows and the trainees sent untouched.
			if ( picked == null || picked.size() == 0 ) {
				return;
			}
			// The picked list replaces any earlier choice instead of being merged with it.
			trainees = picked;
			
			// Old rows are cleared first, so each trainee is listed once per pick.
			traineeListLayout.removeAllViewsInLayout();
			
			for ( Trainee t : trainees ) {

				// With a null parent the row's XML layout params are dropped, which is why the
				// InflateParams lint warning is suppressed on this method.
				View v = getLayoutInflater().inflate(R.layout.item_selected_trainee, null);
				TextView textView = (TextView) v.findViewById(R.id.tv_trainee);
				ImageView imageView = (ImageView)v.findViewById(R.id.iv_trainee);
				textView.setText(t.name);
				
				// Each row gets its own RemoveViewClickListener, and the trainee can be reached
				// through the tapped view's tag.
				imageView.setTag(t);
				imageView.setOnClickListener(new RemoveViewClickListener(this));
					
				traineeListLayout.addView(v);
			}
			
			emptyTraineeText.setVisibility(View.GONE);
			traineeListLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		if ( vid == R.id.btn_submit ) {
			submitSlot();
		}else if ( vid == R.id.btn_cancel ) {
			// the cancel button is hidden
		}else if ( vid == R.id.tv_disable ) {
			// The two toggles act as a radio pair: selecting one deselects the other, and
			// submitSlot reads only disableToggle.
			enableToggle.setSelected(false);
			disableToggle.setSelected(true);
		} else if ( vid == R.id.tv_enable ) {
			disableToggle.setSelected(false);
			enableToggle.setSelected(true);
		} else if ( vid == R.id.tv_empty_trainee || vid ==R.id.layout_traineelist || vid == R.id.iv_more ) {
			// Picking trainees implies opening the slot, so the enable toggle is forced on before
			// the search opens with request code 0.
			disableToggle.setSelected(false);
			enableToggle.setSelected(true);

			Intent intent = new Intent(this, SearchTraineeActivity.class);
			startActivityForResult(intent , 0);
		} else if ( vid == R.id.tv_project ) {
			// Guarded because subjects is null until it is assigned, and the loaded list may be
			// empty.
			if ( subjects == null || subjects.size() == 0 ) {
				ToastUtils.show("没有可选的项目");
			} else {
				BottomSheet.createListDialog(this, "项目", subjects,new SubjectSelectListener(this), new SubjectNameProvider(this));
			}
		} else if ( vid == R.id.tv_price ) {
			// The price choices come from a string-array resource, and the listener receives the
			// same list that the sheet shows.
			String[] prices = getResources().getStringArray(R.array.array_courseprice);
			
			List<String> list = Arrays.asList(prices);
			
			BottomSheet.createListDialog(this, "课时价", list, new PriceSelectListener(this,list));
		}
		
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_coursemanager);
		setTitleText("课程管理");
		setRightText("批量设置");
		
		// Must exist before loadSubjects runs at the end of onCreate.
		apiService = ApiFactory.create(this);
		

		FragmentManager fm = getSupportFragmentManager();
		DatePagerAdapter adapter = new DatePagerAdapter(this, fm);
		WrapContentViewPager pager = (WrapContentViewPager)findViewById(R.id.viewPager);
		pager.setOffscreenPageLimit(3);
		pager.setAdapter(adapter);

		TabPageIndicator indicator = (TabPageIndicator)findViewById(R.id.indicator);
		indicator.setViewPager(pager);
		
		emptyView = findViewById(R.id.layout_modify_empty);
		timeView = (TextView)findViewById(R.id.tv_time);
		projectView = (TextView)findViewById(R.id.tv_project);
		priceView = (TextView)findViewById(R.id.tv_price);
		// The price row starts hidden, so an empty slot shows only its time and project until the
		// row is shown.
		priceView.setVisibility(View.GONE);
		
		disableToggle = (TextView)findViewById(R.id.tv_disable);
		enableToggle = (TextView)findViewById(R.id.tv_enable);
		moreButton = (ImageView)findViewById(R.id.iv_more);
		emptyTraineeText = (TextView)findViewById(R.id.tv_empty_trainee);
		traineeListLayout = (LinearLayout)findViewById(R.id.layout_traineelist);
		
		projectView.setOnClickListener(this);
		priceView.setOnClickListener(this);
		disableToggle.setOnClickListener(this);
		enableToggle.setOnClickListener(this);
		emptyTraineeText.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		
		notEmptyView = findViewById(R.id.layout_modify_not_empty);
		infoView = (TextView)findViewById(R.id.tv_info);
		commentEdit = (EditText)findViewById(R.id.et_comment);
		
		cancelButton = (Button)findViewById(R.id.btn_cancel);
		submitButton = (Button)findViewById(R.id.btn_submit);
		
		cancelButton.setOnClickListener(this);
		cancelButton.setVisibility(View.GONE);
		submitButton.setOnClickListener(this);
		
		// Runs after every view has been looked up and wired.
		loadSubjects();
	}
	
}
