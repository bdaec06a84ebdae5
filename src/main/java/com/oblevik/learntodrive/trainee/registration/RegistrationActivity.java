/*
 * Lists projects open for sign-up, filtered by an optional keyword and by the service model from
 * the launching intent. onCreate wires the search button, an empty-state view with a refresh
 * listener and item clicks, then loads with no keyword. A result for request 0 carrying search_key
 * reloads with that keyword. Each load builds the URL, creates a service and passes both, with the
 * keyword, to ProjectListCallback.
 */
package com.oblevik.learntodrive.trainee.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.oblevik.util2.EmptyStateHelper;
import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.api.ApiFactory;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.RequestBuilder;
import com.oblevik.learntodrive.model.trainee.ProjectList;
import com.oblevik.learntodrive.trainee.store.SearchClassStore;

import java.util.List;

public class RegistrationActivity extends BaseActivity {
    private View searchButton;

    ListView listView;

    ProjectAdapter adapter;
    List<ProjectList.Project> projects;
    String keyword;
    SearchClassStore repository;
    private String serviceModel;

    /**
     * The parameter shadows the keyword field; onActivityResult sets the field and passes the same
     * value.
     */
    void loadProjects(String keyword) {
        String url = RequestBuilder.buildProjectListUrl(keyword, serviceModel);
        ApiService service = ApiFactory.create(this);
        service.getProjectList(url, new ProjectListCallback(this, keyword, service));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with a result intent reloads; a null intent leaves the list as it
        // is.
        if (requestCode == 0 && data != null) {
            keyword = data.getStringExtra("search_key");
            loadProjects(keyword);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        setTitleText("报名学车");

        // Read before the first load, because every URL built here includes it.
        serviceModel = getIntent().getStringExtra("service_model");

        repository = new SearchClassStore();
        searchButton = findViewById(R.id.search);
        searchButton.setOnClickListener(new OpenSearchClickListener(this));

        listView = (ListView) findViewById(R.id.list);
        View emptyView = EmptyStateHelper.createEmptyView(getLayoutInflater(), listView, new RefreshListener(this));
        // The message view inside the empty-state view is made visible for when the list has no
        // items.
        emptyView.findViewById(R.id.textMessage).setVisibility(View.VISIBLE);

        listView.setOnItemClickListener(new ProjectItemClickListener(this));
        // The first load uses a null keyword; the keyword field stays null until a search returns.
        loadProjects(null);
    }


}
