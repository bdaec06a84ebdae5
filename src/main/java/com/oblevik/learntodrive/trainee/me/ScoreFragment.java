/*
 * Lists the user's point records under a header that shows the total. onViewCreated calls
 * loadScores. ScoreCallback then fills totalPointView, stores the list in scores and creates or
 * refills adapter, so these fields are package-private. The host's right text becomes the rules
 * label, and openScoreRules opens the rules screen.
 */
package com.oblevik.learntodrive.trainee.me;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.oblevik.common.base.BaseFragment;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.model.trainee.ScoreList.Score;

import java.util.List;

/**
 * 积分
 */
public class ScoreFragment extends BaseFragment {

    ListView listView;
    ScoreAdapter adapter;
    TextView totalPointView;
    List<Score> scores;


    final void loadScores() {
        ApiService request = ApiFactory.create(context);
        request.getScoreList(new ScoreCallback(this, request));
    }

    /**
     * Starts MeContainerActivity2 with fragmentType set to ScoreRuleFragment and the rules string
     * as title.
     */
    public void openScoreRules() {
        Intent intent = new Intent(context, MeContainerActivity2.class);
        intent.putExtra("fragmentType", "ScoreRuleFragment");
        intent.putExtra("title", getString(R.string.scorerule));

        startActivity(intent);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The cast that follows needs context to be a MeContainerActivity; any other host throws
        // ClassCastException.
        super.onActivityCreated(savedInstanceState);
        ((MeContainerActivity) context).setRightText("规则");
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_list, container,
                false);
        listView = (ListView) view.findViewById(R.id.list);
        View header = inflater.inflate(R.layout.item_list_score_header, null);
        totalPointView = (TextView) header.findViewById(R.id.text1);
        // The header is added here, before ScoreCallback sets the adapter, because older Android
        // versions reject addHeaderView after setAdapter.
        listView.addHeaderView(header);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadScores();
    }
}
