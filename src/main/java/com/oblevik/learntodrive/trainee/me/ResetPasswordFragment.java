/*
 * Reset-password page. It holds the phone, code and password inputs, the get-code button and the
 * countdown state, which its click listener and CountdownRunnable read and change directly. One
 * listener instance serves both buttons. The API service is created in onViewCreated, and the
 * saved username prefills the phone field.
 */
package com.oblevik.learntodrive.trainee.me;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.login.UserPrefs;

public class ResetPasswordFragment extends BaseFragment {

    private Button submitButton;
    EditText phoneInput;
    EditText codeInput;
    EditText passwordInput;
    Button getCodeButton;

    /**
     * Seconds shown on the get-code button; CountdownRunnable lowers this by one on each tick.
     */
    int countdownSeconds = 10;
    /**
     * The delay before the first tick and between later ticks.
     */
    int countdownIntervalMillis = 1000;
    /**
     * The no-argument Handler posts to the looper of the thread that constructs the fragment, so
     * ticks run there and can touch views.
     */
    Handler handler = new Handler();
    /**
     * Field initializers run in order before the constructor body, so the runnable and the
     * listener get this before any view exists.
     */
    Runnable countdownRunnable = new CountdownRunnable(this);
    private View.OnClickListener clickListener = new ResetPasswordClickListener(this);

    ApiService apiService;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_resetpwd, container, false);

        phoneInput = (EditText) view.findViewById(R.id.et_phone);
        codeInput = (EditText) view.findViewById(R.id.et_verify_code);
        passwordInput = (EditText) view.findViewById(R.id.et_set_password);
        submitButton = (Button) view.findViewById(R.id.btn_submit);
        // Both buttons share clickListener, which switches on the view id.
        submitButton.setOnClickListener(clickListener);

        getCodeButton = (Button) view.findViewById(R.id.btn_get_verify_code);
        getCodeButton.setOnClickListener(clickListener);

        // The phone field starts with the saved username.
        phoneInput.setText(UserPrefs.getUsername());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // apiService stays null until here, and the click listener uses it for both requests.
        apiService = ApiFactory.create(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A countdown still running stops with the page it counts on.
        handler.removeCallbacks(countdownRunnable);
    }
}
