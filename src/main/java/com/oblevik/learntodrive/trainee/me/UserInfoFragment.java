/*
 * Shows and edits the trainee's profile. onCreateView finds the rows and texts, attaches one
 * UserInfoClickListener and reads person_info from the arguments; onViewCreated then fills the
 * fields from it. Text fields are edited in a separate activity whose result returns to
 * onActivityResult under request codes 0 to 4. Gender is saved directly through saveUserInfo, and
 * any other request code is passed to ImagePicker to upload a new avatar.
 */
package com.oblevik.learntodrive.trainee.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblevik.util2.ImageOptions;
import com.oblevik.util2.ImagePicker;
import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.AppUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.model.trainee.TraineePersonInfo;

import java.util.Map;

public class UserInfoFragment extends BaseFragment {

	private View headerView;
	ImageView avatarView;// 头像
	private View nameView;// 姓名
	/**
	 * The text views are package-visible because UserInfoClickListener reads them for the editor
	 * and SexPickCallback writes sexText.
	 */
	TextView nameText;
	private View sexView;// 性别
	TextView sexText;
	private View phoneView;// 电话
	TextView phoneText;
	private View idCardView;// 身份证号码
	TextView idCardText;
	private View examPassView;// 准考证号
	TextView examPassText;
	private View emailView;// 邮箱
	TextView emailText;
	private TextView addressText;

	/**
	 * Filled from the person_info argument; when it is absent, the fields keep the layout's
	 * defaults.
	 */
	private TraineePersonInfo personInfo;

	private View.OnClickListener clickListener = new UserInfoClickListener(this);

	/**
	 * requestCode tells onActivityResult which text view to update; title and text travel as
	 * data_key and data_value.
	 */
	final void openEditPage(int requestCode, String title, String text) {
		Intent intent = new Intent(context, MeContainerActivity2.class);
		intent.putExtra("fragmentType", "ModifySingleTextFragment");
		intent.putExtra("data_key", title);
		intent.putExtra("data_value", text);
		startActivityForResult(intent, requestCode);
	}

	/*
	 * 保存用户信息
	 */
	final void saveUserInfo(Map<String, Object> params) {
		final ApiService accountService = ApiFactory.create(context);
		Map<String, Object> uParams = RequestBuilder.buildSetUserInfoParams(params);
		// SaveCallback receives this fragment, the service used and the original params.
		accountService.setUserInfo(uParams, new SaveCallback(this, accountService, params));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch reads data_value from the result; a null Intent, as when the editor closes
		// without a result, leaves the field unchanged.
		if (requestCode == 0) {
			if (data != null) {
				String name = data.getStringExtra("data_value");
				nameText.setText(name);
			}
		} else if (requestCode == 1) {
			if (data != null) {
				String phone = data.getStringExtra("data_value");
				phoneText.setText(phone);
			}
		} else if (requestCode == 2) {
			if (data != null) {
				String idcard = data.getStringExtra("data_value");
				idCardText.setText(idcard);
			}
		} else if (requestCode == 3) {
			if (data != null) {
				String exampass = data.getStringExtra("data_value");
				examPassText.setText(exampass);
			}
		} else if (requestCode == 4) {
			if (data != null) {
				String email = data.getStringExtra("data_value");
				emailText.setText(email);
			}
		} else {
			// Every other request code goes to ImagePicker. setUrl and setParams are called first
			// on the shared singleton so that this result uploads with the portrait params;
			// AvatarUploadCallback receives the outcome.
			ImagePicker imagePicker = ImagePicker.getInstance();
			imagePicker.setUrl(RequestBuilder.getUploadUrl());
			imagePicker.setParams(RequestBuilder.buildUploadPortraitParams());
			imagePicker.onActivityResult(UserInfoFragment.this, requestCode, resultCode, data, new AvatarUploadCallback(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_userinfo, container, false);

		headerView = view.findViewById(R.id.view_header);
		nameView = view.findViewById(R.id.view_name);
		sexView = view.findViewById(R.id.view_sex);
		phoneView = view.findViewById(R.id.view_phone);
		idCardView = view.findViewById(R.id.view_idcard);
		examPassView = view.findViewById(R.id.view_exampass);
		emailView = view.findViewById(R.id.view_email);

		avatarView = (ImageView) view.findViewById(R.id.iv_header);
		nameText = (TextView) view.findViewById(R.id.tv_name);
		sexText = (TextView) view.findViewById(R.id.tv_sex);
		phoneText = (TextView) view.findViewById(R.id.tv_phone);
		idCardText = (TextView) view.findViewById(R.id.tv_idcard);
		examPassText = (TextView) view.findViewById(R.id.tv_exampass);
		emailText = (TextView) view.findViewById(R.id.tv_email);
		addressText = (TextView) view.findViewById(R.id.tv_address);

		// All rows share one listener, which switches on the view id.
		headerView.setOnClickListener(clickListener);
		nameView.setOnClickListener(clickListener);
		sexView.setOnClickListener(clickListener);
		phoneView.setOnClickListener(clickListener);
		idCardView.setOnClickListener(clickListener);
		examPassView.setOnClickListener(clickListener);
		emailView.setOnClickListener(clickListener);

		if (getArguments() != null) {
			Bundle args = getArguments();
			if (args.containsKey("person_info")) {
				personInfo = args.getParcelable("person_info");
			}
		}

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (personInfo != null) {
			// Universal Image Loader loads the avatar asynchronously, with rounded display options
			// and ic_default_me as the default drawable.
			ImageLoader.getInstance().displayImage(personInfo.headurl, avatarView,
					ImageOptions.roundedOptions(R.drawable.ic_default_me, 360));
			nameText.setText(personInfo.nick);
			// sex is stored as a code and turned into text here; SexPickCallback does the reverse
			// with getGenderCode.
			sexText.setText(AppUtils.getGenderText(personInfo.sex));
			phoneText.setText(personInfo.mobilephone);
			idCardText.setText(personInfo.idcardnumber);
			examPassText.setText(personInfo.candidateno);
			emailText.setText(personInfo.email);
			addressText.setText(personInfo.trainaddress);
		}
	}

}
