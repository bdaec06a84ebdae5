/*
 * Shows one project's details and collects the choices for signing up. The class id comes from the
 * intent, the project info is fetched through ProjectInfoCallback, and a topic fragment for the
 * same id is added on first creation. The user picks a count of at least 1 and one of the hand and
 * auto buttons, and must tick the protocol box. Applying needs a login and then passes the class
 * id, info and count to RegistrationDetailActivity. The activity is the click listener for all
 * these controls.
 */
package com.oblevik.learntodrive.trainee.registration;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.SimpleTextActivity;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.model.trainee.ProjectInfo;
import com.oblevik.learntodrive.trainee.TopicFragment;

public class RegistrationClassActivity extends BaseActivity implements View.OnClickListener {
    private String classId;
    private ScrollView scrollView;
    ImageView bigImage;
    TextView priceView;
    TextView nameView;
    TextView describeView;
    private ImageView increaseButton;
    private TextView countView;
    private ImageView decreaseButton;
    private Button handButton;
    private Button autoButton;
    private CheckBox protocolCheck;
    private TextView protocolView;
    private Button applyButton;
    /**
     * The head count starts at 1, and the decrease button never lets it drop below 1.
     */
    private int count = 1;
    ProjectInfo projectInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrationclass);

        this.classId = this.getIntent().getStringExtra("class_id");

        scrollView = (ScrollView) findViewById(R.id.scrollView);

        bigImage = (ImageView) findViewById(R.id.bigImage);
        // Multiplying by GRAY (0x88 in each channel) darkens every pixel: a white channel of 255
        // becomes about 136.
        bigImage.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);

        priceView = (TextView) findViewById(R.id.tv_price);
        nameView = (TextView) findViewById(R.id.tv_name);
        describeView = (TextView) findViewById(R.id.tv_describe);

        increaseButton = (ImageView) findViewById(R.id.btn_crease);
        countView = (TextView) findViewById(R.id.tv_enternum);
        decreaseButton = (ImageView) findViewById(R.id.btn_decrease);
        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);
        // Concatenating with an empty string makes a String; setText with a bare int would look up
        // a resource id instead.
        countView.setText("" + count);

        handButton = (Button) findViewById(R.id.btn_hand);
        autoButton = (Button) findViewById(R.id.btn_auto);
        // Hand is selected by default; the two click cases below keep exactly one of the pair
        // selected.
        handButton.setSelected(true);
        handButton.setOnClickListener(this);
        autoButton.setOnClickListener(this);

        protocolCheck = (CheckBox) findViewById(R.id.checkBox1);
        protocolView = (TextView) findViewById(R.id.tv_protocol);
        protocolView.setOnClickListener(this);

        applyButton = (Button) findViewById(R.id.btn_apply);
        applyButton.setOnClickListener(this);

        // A recreated screen gets its topic fragment back from the saved state.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
            TopicFragment fragment = new TopicFragment();
            Bundle argument = new Bundle();
            // The three arguments give the fragment a header flag, the topic id (this class id)
            // and the string type Project.
            argument.putBoolean("topic_header", true);
            argument.putString("topic_id", classId);
            argument.putString("topic_type", "Project");
            fragment.setArguments(argument);
            transaction.add(R.id.fragment_topic, fragment);
            transaction.commit();
        }

        // Scrolls back to the top once the content is set.
        scrollView.smoothScrollTo(0, 0);
        // Runs after every view is found, so the callback can fill in the price, name, description
        // and image.
        loadProjectInfo();
    }

    @Override
    protected boolean shouldUseTransparentBar() {
        return true;
    }

    /**
     * With an empty class id only the toast appears and no request is made.
     */
    final void loadProjectInfo() {
        if (TextUtils.isEmpty(classId)) {
            ToastUtils.show("参数不能为空");
            return;
        }

        String projectInfoUrl = RequestBuilder.buildProjectInfoUrl(classId);
        ApiService apiService = ApiFactory.create(this);
        // The same service instance goes to the callback together with this activity.
        apiService.getProjectInfo(projectInfoUrl,
                new ProjectInfoCallback(this, apiService));
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_protocol:
                intent = new Intent(this, SimpleTextActivity.class);
                intent.putExtra("title", protocolView.getText().toString());
                // Here topic_type is an int extra, while the topic fragment's argument uses the
                // string Project.
                intent.putExtra("topic_type", 0);
                startActivity(intent);
                break;
            case R.id.btn_decrease:
                count--;
                // Clamped at 1: a tap at count 1 goes to 0 and is set back to 1.
                if (count < 1) {
                    count = 1;
                }
                countView.setText(String.valueOf(count));
                break;
            case R.id.btn_crease:
                // No upper limit is applied to the count here.
                count++;
                countView.setText(String.valueOf(count));
                break;
            case R.id.btn_hand:
                autoButton.setSelected(false);
                handButton.setSelected(true);
                break;
            case R.id.btn_auto:
                handButton.setSelected(false);
                autoButton.setSelected(true);
                break;
            case R.id.btn_apply:
                // A true result ends the click here, before the protocol check.
                if (UserPrefs.checkLoginOrRedirect(this)) {
                    return;
                }
                // The box must be ticked; the toast names the protocol using the app_protocol
                // string.
                if (!protocolCheck.isChecked()) {
                    ToastUtils.show("请确认" + this.getString(R.string.app_protocol));
                    return;
                }

                if (projectInfo == null) {

                }
                // projectInfo may still be null if the info has not arrived; the detail screen
                // checks for null before using it.
                intent = new Intent(this, RegistrationDetailActivity.class);
                intent.putExtra("class_id", classId);
                intent.putExtra("info", projectInfo);
                intent.putExtra("num", count);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
