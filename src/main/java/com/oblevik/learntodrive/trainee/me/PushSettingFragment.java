/*
 * Shows a switch for push notifications, set from the pushenable field of a TraineePersonInfo
 * passed in the arguments, and sends each change through updatePush. updatePush builds the request
 * params from the value and gives PushUpdateCallback the requester and value, so a re-login can
 * repeat the same change.
 */
package com.oblevik.learntodrive.trainee.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.AppUtils;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.model.trainee.TraineePersonInfo;

public class PushSettingFragment extends BaseFragment {

    private Switch pushSwitch;

    final void updatePush(final String enable) {
        final ApiService requester = ApiFactory.create(context);
        requester.switchPush(RequestBuilder.buildSwitchPushParams(enable), new PushUpdateCallback(this, requester, enable));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setpush, container, false);
        pushSwitch = (Switch) v.findViewById(R.id.switch1);
        if (getArguments() != null) {
            Bundle b = getArguments();
            if (b.containsKey("person_info")) {
                TraineePersonInfo traineePersonInfo = b.getParcelable("person_info");
                // Without a person_info argument the switch keeps its layout default.
                pushSwitch.setChecked(AppUtils.isAllOption(traineePersonInfo.pushenable));
            }
        }
        // The listener is attached after the initial setChecked, so setting the starting state
        // does not send a request.
        pushSwitch.setOnCheckedChangeListener(new PushSwitchListener(this));
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
