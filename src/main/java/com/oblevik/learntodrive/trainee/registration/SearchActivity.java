/*
 * Lets the user type a search keyword or pick one from saved history, then returns it to the
 * caller as the "search_key" result extra. The "search_type" extra picks the history: 0 means
 * class searches and any other value means trainee searches. Only the store and list for that type
 * are created. The search button, the keyboard's done key and a tap on a history row can each end
 * the screen with RESULT_OK. The clear link empties the active store and reloads the list.
 */
package com.oblevik.learntodrive.trainee.registration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.common.SearchClass;
import com.oblevik.learntodrive.model.common.SearchTrainee;
import com.oblevik.learntodrive.trainee.store.SearchClassStore;
import com.oblevik.learntodrive.trainee.store.SearchTraineeStore;
import com.oblevik.util2.ToastUtils;
import com.oblevik.adapter.ItemAdapter;
import com.oblevik.widget.WrapContentListView;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity
        implements View.OnClickListener {

    /**
     * 0 selects class history and any other value selects trainee history; it is read in onCreate
     * and checked again by SearchResultClickListener.
     */
    int searchType;
    /**
     * Only the list that matches searchType is filled and the other stays null, so row taps must
     * read the one chosen by searchType.
     */
    List<SearchClass> searchClasses;
    List<SearchTrainee> searchTrainees;
    private EditText searchInput;
    private Button searchButton;
    private SearchClassStore classHistory;
    private SearchTraineeStore traineeHistory;
    /**
     * A single adapter is reused across reloads; its concrete type follows searchType, since one
     * screen only ever runs one of the two loaders.
     */
    private ItemAdapter historyAdapter;
    private TextView clearView;
    private ListView listView;
    private TextView.OnEditorActionListener editorListener = new SearchEditorActionListener(this);

    /**
     * Reloads class history into the list. The clear link
     * is shown only when at least one entry exists.
     */
    private void loadClassHistory() {
        // A null load result hides the clear link, the same as an empty one.
        searchClasses = classHistory.load();
        if (searchClasses != null && searchClasses.size() > 0) {
            clearView.setVisibility(View.VISIBLE);
        } else {
            clearView.setVisibility(View.GONE);
        }
        if (historyAdapter == null) {
            historyAdapter = new SearchClassAdapter(this, this, searchClasses, R.layout.item_list_searchhistory);
            listView.setAdapter(historyAdapter);
        } else {
            historyAdapter.setItems(searchClasses);
        }
    }

    /**
     * Trainee counterpart of loadClassHistory.
     */
    private void loadTraineeHistory() {
        searchTrainees = traineeHistory.load();
        if (searchTrainees != null && searchTrainees.size() > 0) {
            clearView.setVisibility(View.VISIBLE);
        } else {
            clearView.setVisibility(View.GONE);
        }
        if (historyAdapter == null) {
            historyAdapter = new SearchTraineeAdapter(this, this, searchTrainees, R.layout.item_list_searchhistory);
            listView.setAdapter(historyAdapter);
        } else {
            historyAdapter.setItems(searchTrainees);
        }
    }

    /**
     * An empty input only shows a hint, otherwise the text goes
     * back under "search_key" and the screen closes.
     */
    final void submitSearch() {
        // isEmpty checks only for null or zero length, so input made of spaces is still returned
        // as a keyword.
        if (TextUtils.isEmpty(searchInput.getText())) {
            ToastUtils.show(getString(R.string.search_key_hint));
        } else {
            Intent intent = new Intent();
            intent.putExtra("search_key", searchInput.getText().toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                submitSearch();
                break;
            // Reloading after the clear refreshes both the rows and the clear link's visibility
            // from the store.
            case R.id.tv_clear:
                if(searchType == 0){
                    classHistory.clear();
                    loadClassHistory();
                }else{
                    traineeHistory.clear();
                    loadTraineeHistory();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setTitleText("搜索");
        searchType = getIntent().getIntExtra("search_type", 0);
        searchInput = (EditText) findViewById(R.id.et_search);
        // With IME_ACTION_DONE, the keyboard's done key reaches SearchEditorActionListener, which
        // submits the search.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchInput.setOnEditorActionListener(editorListener);
        searchButton = (Button) findViewById(R.id.btn_search);
        searchButton.setOnClickListener(this);
        clearView = (TextView) findViewById(R.id.tv_clear);
        listView = (WrapContentListView) findViewById(R.id.list);
        clearView.setOnClickListener(this);
        // Row taps return the tapped history keyword directly, without going through submitSearch.
        listView.setOnItemClickListener(new SearchResultClickListener(this));

        // The store is created before its loader runs, because loadClassHistory and
        // loadTraineeHistory read it at once; the empty ArrayList set here is replaced by the
        // load.
        if(searchType ==0){
            searchClasses = new ArrayList<>();
            classHistory = new SearchClassStore();
            loadClassHistory();
        }else{
            searchTrainees = new ArrayList<>();
            traineeHistory = new SearchTraineeStore();
            loadTraineeHistory();
        }
    }
}
