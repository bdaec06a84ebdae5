/*
 * Draws an eleven-step progress track from a status number fetched from the server. onViewCreated
 * calls loadProgress, and ProgressCallback hands the status to updateProgress. updateProgress
 * marks steps by setting their views selected and showing their labels. Each step k from 2 to 11
 * has an icon, a dash line, a label and a node, plus line k-1 leading into it; step 1 has no line
 * before it. Views are only ever set selected here, so unselected steps keep the look the layout
 * gives them.
 */
package com.oblevik.learntodrive.trainee.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;

public class ProgressFragment extends BaseFragment {


    /**
     * Node icons for steps 1 to 11; node k is selected together with step k.
     */
    ImageView progressNode1;
    ImageView progressNode2;
    ImageView progressNode3;
    ImageView progressNode4;
    ImageView progressNode5;
    ImageView progressNode6;
    ImageView progressNode7;
    ImageView progressNode8;
    ImageView progressNode9;
    ImageView progressNode10;
    ImageView progressNode11;

    /**
     * Ten connecting lines: line k joins step k to step k+1 and is selected together with step
     * k+1.
     */
    ImageView progressLine1;
    ImageView progressLine2;
    ImageView progressLine3;
    ImageView progressLine4;
    ImageView progressLine5;
    ImageView progressLine6;
    ImageView progressLine7;
    ImageView progressLine8;
    ImageView progressLine9;
    ImageView progressLine10;

    /**
     * Step icons, matched by number to the node, label and dash line of the same step.
     */
    ImageView progressStep1;
    ImageView progressStep2;
    ImageView progressStep3;
    ImageView progressStep4;
    ImageView progressStep5;
    ImageView progressStep6;
    ImageView progressStep7;
    ImageView progressStep8;
    ImageView progressStep9;
    ImageView progressStep10;
    ImageView progressStep11;

    /**
     * Step labels; set to GONE when a step is unselected and VISIBLE when it is selected.
     */
    TextView progressText1;
    TextView progressText2;
    TextView progressText3;
    TextView progressText4;
    TextView progressText5;
    TextView progressText6;
    TextView progressText7;
    TextView progressText8;
    TextView progressText9;
    TextView progressText10;
    TextView progressText11;

    /**
     * Eleven dash lines, one per step, toggled with that step's other views.
     */
    TextView progressDashLine1;
    TextView progressDashLine2;
    TextView progressDashLine3;
    TextView progressDashLine4;
    TextView progressDashLine5;
    TextView progressDashLine6;
    TextView progressDashLine7;
    TextView progressDashLine8;
    TextView progressDashLine9;
    TextView progressDashLine10;
    TextView progressDashLine11;

    final void updateProgress(int currentStatus) {

        // The checks are independent, so their descending order changes only the sequence of
        // calls, not the final state.
        if (currentStatus >= 10) {
            setStepState(progressStep11, progressDashLine11, progressText11, progressNode11, progressLine10, true);
        }
        if (currentStatus >= 9) {
            setStepState(progressStep10, progressDashLine10, progressText10, progressNode10, progressLine9, true);
        }
        if (currentStatus >= 8) {
            setStepState(progressStep9, progressDashLine9, progressText9, progressNode9, progressLine8, true);
        }
        if (currentStatus >= 7) {
            setStepState(progressStep8, progressDashLine8, progressText8, progressNode8, progressLine7, true);
        }
        if (currentStatus >= 6) {
            setStepState(progressStep7, progressDashLine7, progressText7, progressNode7, progressLine6, true);
        }
        if (currentStatus >= 5) {
            setStepState(progressStep6, progressDashLine6, progressText6, progressNode6, progressLine5, true);
        }
        if (currentStatus >= 4) {
            setStepState(progressStep5, progressDashLine5, progressText5, progressNode5, progressLine4, true);
        }
        if (currentStatus >= 3) {
            setStepState(progressStep4, progressDashLine4, progressText4, progressNode4, progressLine3, true);
        }
        if (currentStatus >= 2) {
            setStepState(progressStep3, progressDashLine3, progressText3, progressNode3, progressLine2, true);
        }
        if (currentStatus >= 1) {
            setStepState(progressStep2, progressDashLine2, progressText2, progressNode2, progressLine1, true);
        }
        // Only status 0 touches step 1, and it goes through setStepViews because step 1 has no
        // line before it.
        if (currentStatus == 0) {
            setStepViews(progressStep1, progressDashLine1, progressText1, progressNode1, true);
        }
    }

    /**
     * Applies the state to a step's four views and to the line leading into it.
     */
    private void setStepState(ImageView step, TextView dashLine, TextView text, ImageView node,
                              ImageView lineBefore, boolean selected) {

        setStepViews(step, dashLine, text, node, selected);
        lineBefore.setSelected(selected);
    }

    /**
     * Sets selected on the icon, dash line and node, and shows the label only when selected.
     */
    private void setStepViews(ImageView step, TextView dashLine, TextView text, ImageView node,
                              boolean selected) {

        step.setSelected(selected);
        dashLine.setSelected(selected);
        text.setVisibility(selected ? View.VISIBLE : View.GONE);
        node.setSelected(selected);
    }

    /**
     * Each load makes its own ApiService and passes it to ProgressCallback, which reuses it for
     * the auto login on code 10021.
     */
    final void loadProgress() {
        ApiService request = ApiFactory.create(context);
        request.getSignStatus(new ProgressCallback(this, request));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every reference below must be bound before updateProgress runs, because it calls methods
        // on each one. The load starts in onViewCreated, after this method returns.
        View view = inflater.inflate(R.layout.activity_myprogress, container,
                false);
        // Node ids ic_progress_node1 to ic_progress_node11 map to the fields of the same number; a
        // mismatch would light the wrong step.
        progressNode1 = (ImageView) view
                .findViewById(R.id.ic_progress_node1);
        progressNode2 = (ImageView) view
                .findViewById(R.id.ic_progress_node2);
        progressNode3 = (ImageView) view
                .findViewById(R.id.ic_progress_node3);
        progressNode4 = (ImageView) view
                .findViewById(R.id.ic_progress_node4);
        progressNode5 = (ImageView) view
                .findViewById(R.id.ic_progress_node5);
        progressNode6 = (ImageView) view
                .findViewById(R.id.ic_progress_node6);
        progressNode7 = (ImageView) view
                .findViewById(R.id.ic_progress_node7);
        progressNode8 = (ImageView) view
                .findViewById(R.id.ic_progress_node8);
        progressNode9 = (ImageView) view
                .findViewById(R.id.ic_progress_node9);
        progressNode10 = (ImageView) view
                .findViewById(R.id.ic_progress_node10);
        progressNode11 = (ImageView) view
                .findViewById(R.id.ic_progress_node11);

        // Line ids run from 1 to 10, with no line before step 1.
        progressLine1 = (ImageView) view
                .findViewById(R.id.ic_progress_line1);
        progressLine2 = (ImageView) view
                .findViewById(R.id.ic_progress_line2);
        progressLine3 = (ImageView) view
                .findViewById(R.id.ic_progress_line3);
        progressLine4 = (ImageView) view
                .findViewById(R.id.ic_progress_line4);
        progressLine5 = (ImageView) view
                .findViewById(R.id.ic_progress_line5);
        progressLine6 = (ImageView) view
                .findViewById(R.id.ic_progress_line6);
        progressLine7 = (ImageView) view
                .findViewById(R.id.ic_progress_line7);
        progressLine8 = (ImageView) view
                .findViewById(R.id.ic_progress_line8);
        progressLine9 = (ImageView) view
                .findViewById(R.id.ic_progress_line9);
        progressLine10 = (ImageView) view
                .findViewById(R.id.ic_progress_line10);

        // Step icon ids carry no kind word: ic_progress_1 to ic_progress_11.
        progressStep1 = (ImageView) view.findViewById(R.id.ic_progress_1);
        progressStep2 = (ImageView) view.findViewById(R.id.ic_progress_2);
        progressStep3 = (ImageView) view.findViewById(R.id.ic_progress_3);
        progressStep4 = (ImageView) view.findViewById(R.id.ic_progress_4);
        progressStep5 = (ImageView) view.findViewById(R.id.ic_progress_5);
        progressStep6 = (ImageView) view.findViewById(R.id.ic_progress_6);
        progressStep7 = (ImageView) view.findViewById(R.id.ic_progress_7);
        progressStep8 = (ImageView) view.findViewById(R.id.ic_progress_8);
        progressStep9 = (ImageView) view.findViewById(R.id.ic_progress_9);
        progressStep10 = (ImageView) view.findViewById(R.id.ic_progress_10);
        progressStep11 = (ImageView) view.findViewById(R.id.ic_progress_11);

        progressText1 = (TextView) view
                .findViewById(R.id.ic_progress_text1);
        progressText2 = (TextView) view
                .findViewById(R.id.ic_progress_text2);
        progressText3 = (TextView) view
                .findViewById(R.id.ic_progress_text3);
        progressText4 = (TextView) view
                .findViewById(R.id.ic_progress_text4);
        progressText5 = (TextView) view
                .findViewById(R.id.ic_progress_text5);
        progressText6 = (TextView) view
                .findViewById(R.id.ic_progress_text6);
        progressText7 = (TextView) view
                .findViewById(R.id.ic_progress_text7);
        progressText8 = (TextView) view
                .findViewById(R.id.ic_progress_text8);
        progressText9 = (TextView) view
                .findViewById(R.id.ic_progress_text9);
        progressText10 = (TextView) view
                .findViewById(R.id.ic_progress_text10);
        progressText11 = (TextView) view
                .findViewById(R.id.ic_progress_text11);

        progressDashLine1 = (TextView) view
                .findViewById(R.id.ic_progress_dashline1);
        progressDashLine2 = (TextView) view
                .findViewById(R.id.ic_progress_dashline2);
        progressDashLine3 = (TextView) view
                .findViewById(R.id.ic_progress_dashline3);
        progressDashLine4 = (TextView) view
                .findViewById(R.id.ic_progress_dashline4);
        progressDashLine5 = (TextView) view
                .findViewById(R.id.ic_progress_dashline5);
        progressDashLine6 = (TextView) view
                .findViewById(R.id.ic_progress_dashline6);
        progressDashLine7 = (TextView) view
                .findViewById(R.id.ic_progress_dashline7);
        progressDashLine8 = (TextView) view
                .findViewById(R.id.ic_progress_dashline8);
        progressDashLine9 = (TextView) view
                .findViewById(R.id.ic_progress_dashline9);
        progressDashLine10 = (TextView) view
                .findViewById(R.id.ic_progress_dashline10);
        progressDashLine11 = (TextView) view
                .findViewById(R.id.ic_progress_dashline11);


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading only after the view exists means the callback finds bound views when it updates
        // them.
        loadProgress();
    }
}
