/*
 * Edits one trainee's status. The label starts with the status passed in. StatusClickListener
 * opens the picker or saves, StatusOptionListener writes the picked name into statusText, and
 * submitStatus sends it, with StatusResultCallback handling the reply. The host must implement
 * ToolbarTitleHost, because onAttach casts the context and onViewCreated sets the title through
 * it.
 */
package com.oblevik.learntodrive.coach.trainee;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.dialog.BottomSheet;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.coach.me.ToolbarTitleHost;

import java.util.List;
import java.util.Map;

public class TraineeStatusFragment extends BaseFragment {

    private View statusView;
    TextView statusText;
    private Button saveButton;

    String traineeId;

    private ToolbarTitleHost titleHost;

    /**
     * Created along with the fragment and shared by the status row and the save button, which it
     * tells apart by view id.
     */
    private View.OnClickListener clickListener = new StatusClickListener(this);

    /**
     * The picker gets the same list it shows, so the selected position maps back to the displayed
     * text.
     */
    final void showOptions(String title, final List<String> options) {
        BottomSheet.createListDialog(context, title, options,
                new StatusOptionListener(this, options));
    }

    final void submitStatus(final Map<String, Object> params) {
        // RequestBuilder reshapes the params into the request, but the original map goes to the
        // callback, so a re-login retry calls this method again with the same input.
        Map<String, Object> request = RequestBuilder.buildSetStatusParams(params);
        ApiService service = ApiFactory.create(context);
        service.setStatus(request, new StatusResultCallback(this, service, params));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host context that does not implement ToolbarTitleHost throws ClassCastException here.
        titleHost = (ToolbarTitleHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defaults to empty so the label starts blank when no status argument is given.
        String status = "";
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            if (bundle.containsKey("traineeid")) traineeId = bundle.getString("traineeid");
            if (bundle.containsKey("status")) status = bundle.getString("status");
        }

        View v = inflater.inflate(R.layout.fragment_coach_modify_trainee_status, container, false);
        statusView = v.findViewById(R.id.view1);
        statusText = (TextView) v.findViewById(R.id.tv_status);
        saveButton = (Button) v.findViewById(R.id.btn_save);
        statusText.setText(status);
        statusView.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleHost.setTitle("修改学员状态");
    }
}
