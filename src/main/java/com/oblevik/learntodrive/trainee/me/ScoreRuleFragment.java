/*
 * Shows the score rules page: the layout's text view is filled with fixed text and, once the view
 * exists, the host's toolbar title is set.
 */
package com.oblevik.learntodrive.trainee.me;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.coach.me.ToolbarTitleHost;

public class ScoreRuleFragment extends BaseFragment {

    /**
     * Set in onAttach; the host must implement ToolbarTitleHost or the cast throws
     * ClassCastException.
     */
    private ToolbarTitleHost activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ToolbarTitleHost) context;
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout params from the XML are not applied; the
        // lint warning for that is suppressed above.
        View view = inflater.inflate(R.layout.fragment_scorerule, null);
        TextView textView = (TextView) view.findViewById(R.id.text1);
        textView.setText("Lorem ipsum dolor sit amet, consectetur adipiscing elit. Aenean euismod bibendum laoreet. Proin gravida dolor sit amet lacus accumsan et viverra justo commodo. Proin sodales pulvinar tempor. Cum sociis natoque penatibus et magnis dis parturient montes, nascetur ridiculus mus. Nam fermentum, nulla luctus pharetra vulputate, felis tellus mollis orci, sed rhoncus sapien nunc eget odio.");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onAttach, so activity is already set here.
        activity.setTitle("积分规则");
    }
}
