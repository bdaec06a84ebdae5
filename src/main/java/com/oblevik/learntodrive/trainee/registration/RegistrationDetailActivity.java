/*
 * The final sign-up form. It takes the class id, project info and head count from the intent,
 * shows the total price, class and school, and collects contact details, a main applicant and up
 * to five extra member rows. Applying checks the four main fields and builds a map with telephone,
 * email, project id, a payoffline flag and a list of name and id-card maps. submit() wraps that
 * map and sends it with a RegistrationSubmitCallback that keeps the unbuilt fields. The payment
 * choice is two text views kept mutually selected.
 */
package com.oblevik.learntodrive.trainee.registration;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblevik.util2.ToastUtils;
import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.model.trainee.ProjectInfo;
import com.oblevik.util.SpanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistrationDetailActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneInput;
    private EditText emailInput;
    private EditText nameInput;
    private EditText cardIdInput;
    private View addMemberButton;
    private LinearLayout memberGroup;

    private TextView totalPriceView;
    private TextView classView;
    private TextView schoolView;
    TextView weixinPayView;
    private TextView spotCardView;
    private Button applyButton;

    /**
     * Set to this in onCreate.
     */
    Context context;

    private String classId;
    private ProjectInfo projectInfo;
    private int num;

    /**
     * The unbuilt fields go to the callback along with the service, so a later step can build the
     * request again.
     */
    void submit(Map<String, Object> fields) {
        ApiService apiService = ApiFactory.create(this);
        Map params = RequestBuilder.buildProjectSignUpParams(fields);
        apiService.signUpProject(params, new RegistrationSubmitCallback(this, apiService, fields));
    }

    /**
     * Checks run in order, and the first empty field shows its toast and stops the submit.
     */
    private void checkAndSubmit() {
        if (TextUtils.isEmpty(phoneInput.getText())) {
            ToastUtils.show(this, "手机号码不能为空！");
            return;
        }
        if (TextUtils.isEmpty(emailInput.getText())) {
            ToastUtils.show(this, "邮箱不能为空！");
            return;
        }
        if (TextUtils.isEmpty(nameInput.getText())) {
            ToastUtils.show(this, "姓名不能为空！");
            return;
        }
        if (TextUtils.isEmpty(cardIdInput.getText())) {
            ToastUtils.show(this, "身份证号不能为空！");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("telephone", phoneInput.getText().toString());
        params.put("email", emailInput.getText().toString());
        params.put("projectid", classId);

        // 1 when the spot-card view is selected, else 0; the default selection of weixinPayView
        // gives 0.
        params.put("payoffline", spotCardView.isSelected() ? 1 : 0);
        List<Map> list = new ArrayList<>();

        // The main applicant's map is always the first entry in the list.
        Map itemMap = new HashMap();
        if (!TextUtils.isEmpty(nameInput.getText()) && !TextUtils.isEmpty(cardIdInput.getText())) {
            itemMap.put("name", nameInput.getText().toString());
            itemMap.put("idcardnumber", cardIdInput.getText().toString());
        }
        list.add(itemMap);
        // Rows with either field blank are skipped: with three rows and the second one blank, the
        // list holds the main applicant plus two members.
        for (int i = 0; i < memberGroup.getChildCount(); i++) {
            View view = memberGroup.getChildAt(i);
            TextView name = (TextView) view.findViewById(R.id.et_name);
            TextView cardId = (TextView) view.findViewById(R.id.et_cardid);
            Map memberMap = new HashMap();
            if (!TextUtils.isEmpty(name.getText()) && !TextUtils.isEmpty(cardId.getText())) {
                memberMap.put("name", name.getText().toString());
                memberMap.put("idcardnumber", cardId.getText().toString());
                list.add(memberMap);
            }
        }

        params.put("list", list);
        submit(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_apply:
                checkAndSubmit();
                break;
            case R.id.addmember:
                // With five rows already present the check fails, so at most five extra rows can
                // exist.
                if (memberGroup.getChildCount() > 4) {
                    ToastUtils.show(this, "已达最大报名人数");
                    return;
                }

                View v = getLayoutInflater().inflate(R.layout.item_add_member, null);
                TextView title = (TextView) v.findViewById(R.id.addmember_title);
                // The title gets its 1-based position appended: with two rows present, the new
                // row's title gets 3.
                title.append("" + (memberGroup.getChildCount() + 1));

                // The delete button carries its row so the row can be removed on click
                v.findViewById(R.id.deletemember).setTag(v);
                v.findViewById(R.id.deletemember).setOnClickListener(this);

                memberGroup.addView(v);
                break;
            case R.id.deletemember:
                // The row comes from the tag set when it was added. removeViewInLayout does not
                // request a layout itself, hence the requestLayout after it.
                memberGroup.removeViewInLayout((View) view.getTag());
                memberGroup.requestLayout();
                break;
            case R.id.tv_weixinpay:
                // Selecting one payment view clears the other, so exactly one stays selected.
                spotCardView.setSelected(false);
                weixinPayView.setSelected(true);
                break;
            case R.id.tv_spotcard:
                weixinPayView.setSelected(false);
                spotCardView.setSelected(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrationdetail);
        setTitleText("完善报名信息");
        context = this;
        classId = getIntent().getStringExtra("class_id");
        // getParcelableExtra returns null if the extra is absent; the null check below covers
        // that.
        projectInfo = getIntent().getParcelableExtra("info");
        // The count defaults to 1 when the extra is missing.
        num = getIntent().getIntExtra("num", 1);

        phoneInput = (EditText) findViewById(R.id.et_phone);
        emailInput = (EditText) findViewById(R.id.et_email);
        nameInput = (EditText) findViewById(R.id.et_name);
        cardIdInput = (EditText) findViewById(R.id.et_cardid);

        addMemberButton = findViewById(R.id.addmember);
        addMemberButton.setOnClickListener(this);
        memberGroup = (LinearLayout) findViewById(R.id.addmember_group);

        totalPriceView = (TextView) findViewById(R.id.tv_totalprice);
        classView = (TextView) findViewById(R.id.tv_class);
        schoolView = (TextView) findViewById(R.id.tv_school);
        weixinPayView = (TextView) findViewById(R.id.tv_weixinpay);
        spotCardView = (TextView) findViewById(R.id.tv_spotcard);
        applyButton = (Button) findViewById(R.id.btn_apply);

        // WeChat-style payment is selected by default, which makes payoffline 0 unless the user
        // changes it.
        weixinPayView.setSelected(true);
        weixinPayView.setOnClickListener(this);
        spotCardView.setOnClickListener(this);
        applyButton.setOnClickListener(this);

        // Without project info, the price, class and school views keep their layout text.
        if (projectInfo != null) {
            // The total is price times head count. With a price of 1500.5 and 2 people, the text
            // reads 3001.00/2 followed by a suffix, and only the first 7 characters (the price)
            // are coloured.
            float totalPrice = (projectInfo.price * num);
            totalPriceView.setText(SpanUtils.colorSpan(String.format("%.2f/%d人", totalPrice, num),
                    0, String.format("%.2f", totalPrice).length(),
                    Color.parseColor("#ff661a")));
            classView.setText(projectInfo.name);
            schoolView.setText(projectInfo.school);
        }
    }
}
