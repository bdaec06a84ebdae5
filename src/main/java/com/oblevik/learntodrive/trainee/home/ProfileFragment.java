/*
 * Builds the trainee's profile page. It inflates the menu rows, wires them all to one
 * ProfileClickListener, tags each row with the title of the page it opens, and switches between
 * the logged-out and logged-in headers. When the user is logged in, loadPersonInfo asks ApiService
 * for the user's details, and ProfileInfoCallback writes them into the package-private views and
 * personInfo. A new avatar comes back through onActivityResult, which sets up the shared
 * ImagePicker for an upload and hands the reply to ImageUploadCallback. These callbacks and the
 * click listener read and write the package-private fields as shared state.
 */
package com.oblevik.learntodrive.trainee.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblevik.util2.ImagePicker;
import com.oblevik.common.base.BaseFragment;
import com.oblevik.common.base.ScreenUtil;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.model.trainee.TraineePersonInfo;

public class ProfileFragment extends BaseFragment {
    private View loginBeforeView, loginAfterView, walletView, coachView, inviteCodeView, orderManagerView, progressView,
            changeCoachView, messageView, scoreView, feedbackView, setPushView, modifyPasswordView, logoutView;
    ImageView headerImage;
    TextView nameText, scoreText, moneyText;
    private TextView versionText;
    /**
     * Message badge, shown by showRedDot or by a positive stored message count and hidden when the
     * message center row is opened.
     */
    ImageView redDotImage;
    /**
     * Filled by ProfileInfoCallback and passed to MeContainerActivity as the person_info extra.
     */
    TraineePersonInfo personInfo;

    /**
     * Created with the fragment, so it exists before onCreateView attaches it to every row; it
     * tells the rows apart by id and tag.
     */
    private View.OnClickListener clickListener = new ProfileClickListener(this);

    /**
     * Each call creates a fresh ApiService and callback, so ProfileLoginRetryCallback can simply
     * call this again after an auto-login.
     */
    final void loadPersonInfo() {
        ApiService loader = ApiFactory.create(context);
        loader.getUserInfo(new ProfileInfoCallback(this, loader));
    }

    /**
     * Always shows the message dot; none of the three arguments changes that.
     */
    public void showRedDot(String msgCount, String payMsgResult, String activity) {
        redDotImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePicker imagePicker = ImagePicker.getInstance();

        // On every result, whatever its requestCode, the shared picker gets the upload URL and
        // portrait params before the result is passed to it.
        imagePicker.setUrl(RequestBuilder.getUploadUrl());

        imagePicker.setParams(RequestBuilder.buildUploadPortraitParams());

        imagePicker.onActivityResult(this, requestCode, resultCode, data,
                new ImageUploadCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        loginBeforeView = view.findViewById(R.id.view_login_before);
        loginAfterView = view.findViewById(R.id.view_login_after);
        walletView = view.findViewById(R.id.view_mywallet);
        coachView = view.findViewById(R.id.view_mycoach);
        inviteCodeView = view.findViewById(R.id.view_invitecode);
        orderManagerView = view.findViewById(R.id.view_ordermanager);
        progressView = view.findViewById(R.id.view_myprogress);
        changeCoachView = view.findViewById(R.id.view_changecoach);
        messageView = view.findViewById(R.id.view_message);
        scoreView = view.findViewById(R.id.view_score);
        feedbackView = view.findViewById(R.id.view_feedback);
        setPushView = view.findViewById(R.id.view_setpush);
        modifyPasswordView = view.findViewById(R.id.view_modifypassword);
        logoutView = view.findViewById(R.id.view_logout);

        headerImage = (ImageView) view.findViewById(R.id.iv_header);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        moneyText = (TextView) view.findViewById(R.id.tv_money);
        scoreText = (TextView) view.findViewById(R.id.tv_score);
        // The score line is forced visible; ProfileInfoCallback fills in its text.
        scoreText.setVisibility(View.VISIBLE);

        redDotImage = (ImageView) view.findViewById(R.id.small_red_dot_message);

        // Add click listener.
        loginBeforeView.setOnClickListener(clickListener);
        loginAfterView.setOnClickListener(clickListener);
        headerImage.setOnClickListener(clickListener);
        walletView.setOnClickListener(clickListener);
        coachView.setOnClickListener(clickListener);
        inviteCodeView.setOnClickListener(clickListener);
        orderManagerView.setOnClickListener(clickListener);
        progressView.setOnClickListener(clickListener);
        changeCoachView.setOnClickListener(clickListener);
        messageView.setOnClickListener(clickListener);
        scoreView.setOnClickListener(clickListener);
        feedbackView.setOnClickListener(clickListener);
        setPushView.setOnClickListener(clickListener);
        modifyPasswordView.setOnClickListener(clickListener);
        logoutView.setOnClickListener(clickListener);

        // Tags are the titles of the pages opened on click.
        loginAfterView.setTag(getString(R.string.personinfo));
        walletView.setTag(getString(R.string.mywallet));
        coachView.setTag(getString(R.string.mycoach));
        inviteCodeView.setTag(getString(R.string.myinvitecode));
        orderManagerView.setTag(getString(R.string.myordermanager));
        progressView.setTag(getString(R.string.myprogress));
        changeCoachView.setTag(getString(R.string.changecoach));
        messageView.setTag(getString(R.string.messagecenter));
        scoreView.setTag(getString(R.string.myscore));
        feedbackView.setTag(getString(R.string.feedback));
        setPushView.setTag(getString(R.string.setpush));
        modifyPasswordView.setTag(getString(R.string.modifypwd));

        // Version info
        versionText = (TextView) view.findViewById(R.id.tv_version);
        // Shows the version name and code; for example, name 1.2.0 and code 5 give V1.2.0(5).
        versionText.setText("V" + ScreenUtil.getVersionName(context) + "("
                + ScreenUtil.getVersionCode(context) + ")");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads each time the page resumes while logged in, for example on return from a page
        // opened by ProfileClickListener; logged-out users keep what is already shown.
        if (UserPrefs.isLoggedIn()) {
            // refresh information in profile page.
            loadPersonInfo();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Login state picks which header shows; the dot shows only for a stored count above zero,
        // so 0 hides it and 3 shows it.
        if (UserPrefs.isLoggedIn()) {
            loginBeforeView.setVisibility(View.GONE);
            loginAfterView.setVisibility(View.VISIBLE);
            redDotImage.setVisibility(
                    UserPrefs.getMsgCount() <= 0 ? View.GONE : View.VISIBLE);
            loadPersonInfo();
        } else {
            loginBeforeView.setVisibility(View.VISIBLE);
            loginAfterView.setVisibility(View.GONE);
        }
    }
}
