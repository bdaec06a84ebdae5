/*
 * Screen for filtering coaches by price, sex, language, teaching years, name, phone and school.
 * onCreate finds the views and wires one shared click listener to the three filter rows and the OK
 * button, plus a listener on the sex radio group. Those listeners and the picker listener write
 * the chosen indices into the package-visible fields. SearchClickListener then packs these fields
 * into the result intent.
 */
package com.oblevik.learntodrive.trainee.coach;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.dialog.BottomSheet;
import com.oblevik.learntodrive.R;

import java.util.List;

public class SearchCoachActivity extends BaseActivity {

    private LinearLayout layoutPrice;
    private RadioGroup sexGroup;
    RadioButton leftRadio, rightRadio;
    TextView tvPrice;
    private LinearLayout layoutLanguage;
    TextView tvLanguage;
    private LinearLayout layoutWorkage;
    TextView tvWorkage;
    EditText etName, etPhone, etSchool;
    private Button btnOk;

    /**
     * Indices into the price, language and teaching-years arrays, plus 0 or 1 for the left or
     * right sex button. All start at 0 until changed.
     */
    int priceIndex, sexIndex, languageIndex, workageIndex;

    /**
     * Both listeners are built during field initialisation with this; they only store the
     * reference, and nothing is attached to a view until onCreate.
     */
    private RadioGroup.OnCheckedChangeListener checkedListener = new SexCheckedListener(this);

    private View.OnClickListener clickListener = new SearchClickListener(this);

    /**
     * Each call opens a new list dialog titled by the category. That title is also the key
     * PickerItemListener switches on, so it must match one of its cases.
     */
    void showPicker(final String category, final List<String> items) {
        BottomSheet.createListDialog(this, category, items, new PickerItemListener(this, category, items));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchcoach);
        setTitleResource(R.string.search_coach);

        layoutPrice = (LinearLayout) findViewById(R.id.layout_price);
        sexGroup = (RadioGroup) findViewById(R.id.radioGroup);
        leftRadio = (RadioButton) findViewById(R.id.leftButton);
        rightRadio = (RadioButton) findViewById(R.id.rightButton);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        layoutLanguage = (LinearLayout) findViewById(R.id.layout_language);
        tvLanguage = (TextView) findViewById(R.id.tv_language);
        layoutWorkage = (LinearLayout) findViewById(R.id.layout_workage);
        tvWorkage = (TextView) findViewById(R.id.tv_workage);
        etName = (EditText) findViewById(R.id.et_name);
        etPhone = (EditText) findViewById(R.id.et_phone);
        etSchool = (EditText) findViewById(R.id.et_school);
        btnOk = (Button) findViewById(R.id.btn_ok);

        layoutPrice.setOnClickListener(clickListener);
        layoutLanguage.setOnClickListener(clickListener);
        layoutWorkage.setOnClickListener(clickListener);
        btnOk.setOnClickListener(clickListener);

        sexGroup.setOnCheckedChangeListener(checkedListener);
    }
}
