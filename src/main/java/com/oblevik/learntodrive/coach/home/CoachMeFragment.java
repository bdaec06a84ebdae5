/*
 * Shows and edits a logged-in coach's profile. On view creation it loads the shared lists and the
 * profile from the server. Every tappable row uses one MeClickListener, which either opens a
 * choice dialog or launches CoachMeContainerActivity with an editor fragment for a result.
 * onActivityResult writes the edited value back into the matching TextView or ImageView, chosen by
 * the request code the launch used, and hands any other code to ImagePicker to finish an avatar
 * capture or pick. Callbacks such as PersonInfoCallback and SchoolCallback write straight into the
 * package-visible fields, so those views are bound in onCreateView before any request is sent.
 */
package com.oblevik.learntodrive.coach.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblevik.common.base.BaseFragment;
import com.oblevik.common.base.ScreenUtil;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.coach.me.CoachMeContainerActivity;
import com.oblevik.learntodrive.coach.me.CoachMyOverageFragment;
import com.oblevik.learntodrive.coach.me.ModifyAddressFragment;
import com.oblevik.learntodrive.coach.me.ModifyIdCardFragment;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.model.coach.CoachPersonInfo;
import com.oblevik.learntodrive.model.coach.SchoolList;
import com.oblevik.learntodrive.model.common.AreaList;
import com.oblevik.learntodrive.model.common.LanguageList;
import com.oblevik.learntodrive.trainee.cache.CommonDataCache;
import com.oblevik.util2.ImageOptions;
import com.oblevik.util2.ImagePicker;

import java.util.List;
import java.util.Map;

public class CoachMeFragment extends BaseFragment {
	/**
	 * Created in onViewCreated and null before that; loadPersonInfo and updateCoachInfo depend on
	 * that call having run.
	 */
	ApiService api;
	TextView nameText;
	TextView sexText;
	TextView fromText;
	TextView visibleText;
	TextView languageText;
	TextView phoneText;
	TextView schoolText;
	TextView addressText;
	TextView moneyText;
	ImageView headerImage;
	TextView headerNameText;
	TextView teachAgeText;
	TextView briefText;
	private TextView versionText;
	ImageView idCardImage;
	ImageView coachCardImage;
	ImageView carImage;
	TextView idCardText;
	TextView coachCardText;
	TextView carPlateText;
	private View loginBeforeView;
	private View loginAfterView;
	private View nameView;
	private View sexView;
	private View visibleView;
	private View phoneView;
	private View schoolView;
	private View addressView;

	private View fromView;
	private View languageView;
	private View idCardView;
	private View coachCardView;
	private View carView;
	private View teachAgeView;
	private View briefView;
	private View logoutView;

	/**
	 * Filled only for a logged-in user: languages and areas come from CommonDataCache in
	 * onViewCreated, and schools stays null until SchoolCallback gets a success status.
	 * MeClickListener passes these lists as they stand to its choice dialogs.
	 */
	List<LanguageList.BaseData> languages;
	List<AreaList.BaseData> areas;
	List<SchoolList.School> schools;

	/**
	 * Replaced by PersonInfoCallback on each successful profile load.
	 */
	CoachPersonInfo personInfo;
	/**
	 * One listener serves every row and tells them apart by view id.
	 */
	private View.OnClickListener clickListener = new MeClickListener(this);

	/**
	 * type picks the document: 0 for ID card, 1 for coach card and 2 for car plate, as
	 * MeClickListener sends them. The editor's result comes back under request code 6 with the
	 * same type, which chooses the image and text to update.
	 */
	final void launchIdCardEdit(int type, String content) {
		Intent intent = new Intent(context, CoachMeContainerActivity.class);
		intent.putExtra("fragmentType", ModifyIdCardFragment.TAG);
		intent.putExtra("type", type);
		intent.putExtra("id_card", content);
		this.startActivityForResult(intent, 6);
	}

	/**
	 * requestCode comes back to onActivityResult and chooses which TextView gets the returned
	 * data_value, so 3 updates phoneText. key is the label given to the editor and content is the
	 * current text.
	 */
	final void launchFieldEdit(int requestCode, String key, String content) {
		Intent intent = new Intent(context, CoachMeContainerActivity.class);
		intent.putExtra("fragmentType", ModifyAddressFragment.TAG);
		intent.putExtra("data_key", key);
		intent.putExtra("data_value", content);
		this.startActivityForResult(intent, requestCode);

	}

	/**
	 * The request map is built from params, while the callback is given the original params.
	 */
	final void updateCoachInfo(Map<String, Object> params) {
		Map<String, Object> req = RequestBuilder.buildCsUserInfoParams(params);
		api.updateCsUserInfo(req, new ProfileSaveCallback(this,params));
	}

	/**
	 * LoginUserCallback also calls this after an automatic re-login, so the load is retried once
	 * the session is restored.
	 */
	final void loadPersonInfo() {
		api.getCoachPersonInfo(new PersonInfoCallback(this));
	}

	/**
	 * Started without a result, so nothing on this screen refreshes when that page returns.
	 */
	final void openCoachSettings(){
		Intent intent = new Intent(context, CoachMeContainerActivity.class);
		intent.putExtra("fragmentType",CoachMyOverageFragment.TAG);
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Codes 2 to 5, 7 and 8 are field editors that return new text under data_value. Only a
		// non-null Intent changes a field, so an editor that returns nothing leaves the screen as
		// it was. Code 2 updates both the name row and the header name.
		if (requestCode == 2) {
			if (data != null) {
				String name = data.getStringExtra("data_value");
				nameText.setText(name);
				headerNameText.setText(name);
			}

		} else if (requestCode == 3) {
			if (data != null) {
				String phone = data.getStringExtra("data_value");
				phoneText.setText(phone);
			}
		} else if (requestCode == 4) {
			if (data != null) {
				String drivingSchool = data.getStringExtra("data_value");
				schoolText.setText(drivingSchool);
			}
		} else if (requestCode == 5) {
			if (data != null) {
				String venueAddress = data.getStringExtra("data_value");
				addressText.setText(venueAddress);
			}
		} else if (requestCode == 7) {
			if (data != null) {
				String content = data.getStringExtra("data_value");
				briefText.setText(content);
			}
		} else if (requestCode == 8) {
			if (data != null) {
				String content = data.getStringExtra("data_value");
				teachAgeText.setText(content);
			}
		} else if (requestCode == 6) {
			// The returned type matches the one sent by launchIdCardEdit. id_card_uri goes through
			// RequestBuilder.toFullUrl before loading, and a type outside 0 to 2 changes nothing.
			if (data != null) {
				String content = data.getStringExtra("id_card");
				int type = data.getIntExtra("type", 0);
				String imageUrl = data.getStringExtra("id_card_uri");
				if (type == 0) {
					ImageLoader.getInstance().displayImage(
							RequestBuilder.toFullUrl(imageUrl),
							idCardImage,
							ImageOptions.defaultOptions());
					idCardText.setText(content);
				} else if (type == 1) {
					ImageLoader.getInstance().displayImage(
							RequestBuilder.toFullUrl(imageUrl),
							coachCardImage,
							ImageOptions.defaultOptions());
					coachCardText.setText(content);
				} else if (type == 2) {
					ImageLoader.getInstance().displayImage(
							RequestBuilder.toFullUrl(imageUrl),
							carImage,
							ImageOptions.defaultOptions());
					carPlateText.setText(content);
				}
			}
		} else {
			// Any other code is treated as the result of an ImagePicker capture or pick started
			// from PhotoPickCallback. The upload URL and portrait params are set on the shared
			// picker before it is given the result.
			ImagePicker ip = ImagePicker.getInstance();
			ip.setUrl(RequestBuilder.getUploadUrl());
			ip.setParams(RequestBuilder.buildUploadPortraitParams());
			ip.onActivityResult(this, requestCode, resultCode, data, new AvatarUploadCallback(
					this) );
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the container adds the returned view itself.
		View view = inflater.inflate(R.layout.fragment_coach_me, container,
				false);
		loginBeforeView = view.findViewById(R.id.view_login_before);
		loginAfterView = view.findViewById(R.id.view_login_after);
		nameView = view.findViewById(R.id.view_name);
		sexView = view.findViewById(R.id.view_sex);
		visibleView = view.findViewById(R.id.view_visible);
		phoneView = view.findViewById(R.id.view_phone);
		schoolView = view.findViewById(R.id.view_school);
		addressView = view.findViewById(R.id.view_address);
		fromView = view.findViewById(R.id.view_from);
		languageView = view.findViewById(R.id.view_language);
		teachAgeView = view.findViewById(R.id.view_teach_age);
		briefView = view.findViewById(R.id.view_brief);
		logoutView = view.findViewById(R.id.view_logout);
		headerImage = (ImageView) view.findViewById(R.id.iv_header);
		nameText = (TextView) view.findViewById(R.id.tv_name);
		moneyText = (TextView) view.findViewById(R.id.tv_money);
		headerNameText = (TextView) view.findViewById(R.id.tv_name1);
		sexText = (TextView) view.findViewById(R.id.tv_sex);
		visibleText = (TextView) view.findViewById(R.id.tv_visible);
		phoneText = (TextView) view.findViewById(R.id.tv_phone);
		schoolText = (TextView) view.findViewById(R.id.tv_school);
		addressText = (TextView) view.findViewById(R.id.tv_address);
		fromText = (TextView) view.findViewById(R.id.tv_from);
		languageText = (TextView) view.findViewById(R.id.tv_language);
		teachAgeText = (TextView) view.findViewById(R.id.tv_teach_age);
		briefText = (TextView) view.findViewById(R.id.tv_brief);
		idCardText = (TextView) view.findViewById(R.id.tv_idcard);
		coachCardText = (TextView) view.findViewById(R.id.tv_coachcardid);
		carPlateText = (TextView) view.findViewById(R.id.tv_carpateno);
		idCardImage = (ImageView) view.findViewById(R.id.iv_idcard);
		coachCardImage = (ImageView) view.findViewById(R.id.iv_coachcard);
		carImage = (ImageView) view.findViewById(R.id.iv_car);
		idCardView = view.findViewById(R.id.view_idcard);
		coachCardView = view.findViewById(R.id.view_coachcard);
		carView = view.findViewById(R.id.view_car);
		loginBeforeView.setOnClickListener(clickListener);
		loginAfterView.setOnClickListener(clickListener);
		headerImage.setOnClickListener(clickListener);
		nameView.setOnClickListener(clickListener);
		sexView.setOnClickListener(clickListener);
		visibleView.setOnClickListener(clickListener);
		phoneView.setOnClickListener(clickListener);
		schoolView.setOnClickListener(clickListener);
		addressView.setOnClickListener(clickListener);
		fromView.setOnClickListener(clickListener);
		languageView.setOnClickListener(clickListener);
		teachAgeView.setOnClickListener(clickListener);
		briefView.setOnClickListener(clickListener);
		logoutView.setOnClickListener(clickListener);
		idCardView.setOnClickListener(clickListener);
		coachCardView.setOnClickListener(clickListener);
		carView.setOnClickListener(clickListener);
		// Shows the version as name plus code, so name 2.1 with code 21 gives "V2.1(21)".
		versionText = (TextView) view.findViewById(R.id.tv_version);
		versionText.setText("V" + ScreenUtil.getVersionName(context) + "("
				+ ScreenUtil.getVersionCode(context) + ")");

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The school and profile requests below need this instance, so it is created before either
		// one runs.
		api = ApiFactory.create(context);
		// Logged-out users see only the login row. No lists or profile are fetched, so the list
		// fields stay null.
		if (UserPrefs.isLoggedIn()) {
			loginBeforeView.setVisibility(View.GONE);
			loginAfterView.setVisibility(View.VISIBLE);
			languages = CommonDataCache.getInstance().getLanguages();
			areas = CommonDataCache.getInstance().getAreas();
			api.getSchoolList(new SchoolCallback(this));
			loadPersonInfo();
		} else {
			loginBeforeView.setVisibility(View.VISIBLE);
			loginAfterView.setVisibility(View.GONE);
		}
	}

}
