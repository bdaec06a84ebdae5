/*
 * Edits one of three coach numbers, chosen by the type argument: 1 uses the certificate request, 2
 * the car request, and any other value the ID card request. The save button goes through
 * validateAndSubmit to the matching request. Tapping the upload view picks an image, and
 * onActivityResult uploads it with params built from the same number. Each success path puts type
 * and id_card into the shared resultIntent, sets RESULT_OK and finishes the host activity. Error
 * 10021 makes each request path call autoLogin and, after a successful login, send the same params
 * again.
 */
package com.oblevik.learntodrive.coach.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.oblevik.util2.ImagePicker;
import com.oblevik.util2.ToastUtils;
import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.app.App;
import com.oblevik.learntodrive.model.common.LoginUser;
import com.oblevik.util.Validator;

import java.util.Map;

import org.json.JSONObject;

public class ModifyIdCardFragment extends BaseFragment {
    /**
     * The container activity compares this with the fragmentType extra to decide whether to create
     * this fragment.
     */
    public static final String TAG = ModifyIdCardFragment.class.getSimpleName();
    /**
     * Number last read from idInput, or the id_card argument before any read; it is returned to
     * the caller as id_card on success.
     */
    String idCard;
    /**
     * Field holding the number; it is read by IdCardPickListener, validateAndSubmit and
     * onActivityResult.
     */
    EditText idInput;
    /**
     * URL of the uploaded image, set by IdCardUploadCallback from the reply's data.myimg and
     * returned as id_card_uri.
     */
    String imageUrl;
    /**
     * Result sent back to the launching activity. It is created lazily by whichever success path
     * runs first and reused after that.
     */
    Intent resultIntent;
    private Button saveButton;
    /**
     * Host activity set in onAttach; here it is used only to set the toolbar title.
     */
    private ToolbarTitleHost host;
    /**
     * Kind from the type argument. 1 and 2 select the certificate and car paths; anything else,
     * including the 0 left when the argument is absent, selects the ID card path.
     */
    int type;
    /**
     * Label in front of the input; its current text is reused in the empty-field toast.
     */
    TextView titleView;
    private View uploadView;

    /**
     * Sends the ID card params and hands the reply to IdCardSaveCallback. The callback also gets
     * api and params so that error 10021 can log in again and call this method with the same
     * params.
     */
    final void submitIdCard(Map<String, Object> params) {
        ApiService api = ApiFactory.create(this.context);
        api.uploadIdCard(params, new IdCardSaveCallback(this, api, params));
    }

    /**
     * Save-button path. It stores the current text in idCard, stops with a toast when the field is
     * empty, then routes by type. Only the ID card path checks the number with
     * Validator.checkIdCard, where an empty hint means valid.
     */
    final void validateAndSubmit() {
        this.idCard = this.idInput.getText().toString();
        if (TextUtils.isEmpty(this.idInput.getText())) {
            ToastUtils.show(String.format("请先填写%s", new Object[]{this.titleView.getText().toString()}));
            return;
        }
        switch (this.type) {
            case 1:
                submitInstructorCert(RequestBuilder.buildUploadCertificateParams(this.idCard));
                break;
            case 2:
                submitVehiclePlate(RequestBuilder.buildUploadCarParams(this.idCard));
                break;
            default:
                String errorHint = Validator.checkIdCard(this.idCard);
                if (TextUtils.isEmpty(errorHint)) {
                    submitIdCard(RequestBuilder.buildUploadIdCardParams(this.idCard));
                    break;
                }
                // A non-empty hint from the checker is shown, and no request is sent.
                ToastUtils.show(this.context, errorHint);
                return;
        }
    }

    /**
     * Sends certificate params through uploadCertificate, using inline callbacks that handle
     * results like IdCardSaveCallback. On 10021 it logs in again and calls this method with the
     * same params, which are final so the nested callback can capture them.
     */
    final void submitInstructorCert(final Map<String, Object> params) {
        final ApiService api = ApiFactory.create(this.context);
        api.uploadCertificate(params, new Callback<JSONObject>() {
            @Override
            public void onResult(JSONObject result, int errorCode, String errorMsg) {
                if (errorCode == 0) {
                    ToastUtils.show("保存成功!");
                    if (ModifyIdCardFragment.this.resultIntent == null) {
                        ModifyIdCardFragment.this.resultIntent = new Intent();
                    }
                    ModifyIdCardFragment.this.resultIntent.putExtra("type", ModifyIdCardFragment.this.type);
                    ModifyIdCardFragment.this.resultIntent.putExtra("id_card", ModifyIdCardFragment.this.idCard);
                    if (ModifyIdCardFragment.this.getActivity() != null) {
                        // Finishing is skipped when the fragment is already detached.
                        ModifyIdCardFragment.this.getActivity().setResult(Activity.RESULT_OK, ModifyIdCardFragment.this.resultIntent);
                        ModifyIdCardFragment.this.getActivity().finish();
                    }
                } else if (errorCode == 10021) {
                    // Each 10021 reply starts one autoLogin and, only after a successful login,
                    // one resend of the same params.
                    api.autoLogin(new Callback<LoginUser>() {
                        @Override
                        public void onResult(LoginUser result, int errorCode, String errorMsg) {
                            if (errorCode == 0) {
                                App.setCurrentUser(result);
                                ModifyIdCardFragment.this.submitInstructorCert(params);
                                return;
                            }
                            ToastUtils.show(errorMsg);
                        }
                    });
                } else {
                    ToastUtils.show(errorMsg);
                }
            }
        });
    }

    /**
     * Follows the same flow as submitInstructorCert, but the request goes through uploadCar with
     * the car params.
     */
    final void submitVehiclePlate(final Map<String, Object> params) {
        final ApiService api = ApiFactory.create(this.context);
        api.uploadCar(params, new Callback<JSONObject>() {
            @Override
            public void onResult(JSONObject result, int errorCode, String errorMsg) {
                if (errorCode == 0) {
                    ToastUtils.show("保存成功!");
                    if (ModifyIdCardFragment.this.resultIntent == null) {
                        ModifyIdCardFragment.this.resultIntent = new Intent();
                    }
                    ModifyIdCardFragment.this.resultIntent.putExtra("type", ModifyIdCardFragment.this.type);
                    ModifyIdCardFragment.this.resultIntent.putExtra("id_card", ModifyIdCardFragment.this.idCard);
                    if (ModifyIdCardFragment.this.getActivity() != null) {
                        ModifyIdCardFragment.this.getActivity().setResult(Activity.RESULT_OK, ModifyIdCardFragment.this.resultIntent);
                        ModifyIdCardFragment.this.getActivity().finish();
                    }
                } else if (errorCode == 10021) {
                    // On login success the resend goes back through this method, so a later 10021
                    // starts another login and resend.
                    api.autoLogin(new Callback<LoginUser>() {
                        @Override
                        public void onResult(LoginUser result, int errorCode, String errorMsg) {
                            if (errorCode == 0) {
                                App.setCurrentUser(result);
                                ModifyIdCardFragment.this.submitVehiclePlate(params);
                                return;
                            }
                            ToastUtils.show(errorMsg);
                        }
                    });
                } else {
                    ToastUtils.show(errorMsg);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ImagePicker picker = ImagePicker.getInstance();
        picker.setUrl(RequestBuilder.getUploadUrl());
        // The number is read again here because the field may have changed while the picker was
        // open.
        this.idCard = this.idInput.getText().toString();
        Map<String, Object> params = null;
        switch (this.type) {
            case 1:
                params = RequestBuilder.buildUploadCertificateParams(this.idCard);
                break;
            case 2:
                params = RequestBuilder.buildUploadCarParams(this.idCard);
                break;
            default:
                String errorHint = Validator.checkIdCard(this.idCard);
                // An ID card number that fails the check stops here, so picker.onActivityResult is
                // not called and the picked image is not uploaded.
                if (!TextUtils.isEmpty(errorHint)) {
                    ToastUtils.show(this.context, errorHint);
                    return;
                }
                params = RequestBuilder.buildUploadIdCardParams(this.idCard);
                break;
        }
        // Params are set on the shared ImagePicker singleton, so they must be set before
        // onActivityResult sends them.
        picker.setParams(params);
        // IdCardUploadCallback receives the raw reply and, on success, returns the result and
        // finishes the activity.
        picker.onActivityResult(this, requestCode, resultCode, data, new IdCardUploadCallback(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.host = (ToolbarTitleHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_coach_modify_idcard, container, false);
        this.titleView = (TextView) v.findViewById(R.id.tv_idcard);
        this.idInput = (EditText) v.findViewById(R.id.et_idcard);
        this.uploadView = v.findViewById(R.id.view1);
        this.saveButton = (Button) v.findViewById(R.id.btn_save);
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // Missing keys leave type at 0 and idCard at null, which gives the ID card labels and
            // an empty field.
            if (arguments.containsKey("type")) {
                this.type = arguments.getInt("type");
            }
            if (arguments.containsKey("id_card")) {
                this.idCard = arguments.getString("id_card");
            }
        }
        if (!TextUtils.isEmpty(this.idCard)) {
            this.idInput.setText(this.idCard);
        }
        this.uploadView.setOnClickListener(new IdCardClickListener(this));
        this.saveButton.setOnClickListener(new SaveClickListener(this));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String label;
        String title;
        String hint;
        switch (this.type) {
            case 1:
                label = "教练证号：";
                title = "修改教练证";
                hint = "请输入教练证号";
                break;
            case 2:
                label = "教练车：";
                title = "修改教练车";
                hint = "请输入教练车牌号";
                break;
            default:
                label = "身份证号：";
                title = "修改身份证";
                hint = "请输入身份证号";
                break;
        }
        this.titleView.setText(label);
        this.idInput.setHint(hint);
        this.host.setTitle(title);
    }
}
