/*
 * Shows the news list passed in the launching intent under the "list" extra, binding rows with
 * NewsAdapter and handling taps with NewsItemClickListener.
 */
package com.oblevik.learntodrive.trainee;

import android.os.Bundle;
import android.widget.ListView;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.TraineeHomePage.News;
import com.oblevik.util2.ToastUtils;

import java.util.List;

public class NewsListActivity extends BaseActivity {

    private ListView listView;
    private List<News> newsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);
        setTitleResource(R.string.news_all);

        newsList = getIntent().getParcelableArrayListExtra("list");

        listView = (ListView) findViewById(R.id.list);
        listView.setOnItemClickListener(new NewsItemClickListener(this));
        // Null and empty input are both treated as no news and get a hint toast. The adapter is
        // set in both cases.
        if (newsList == null || newsList.size() == 0) {
            ToastUtils.show(this, R.string.empty_hint);
        }
        listView.setAdapter(new NewsAdapter(this, this, newsList, R.layout.item_list));
    }
}
