/*
 * Hosts TopicFragment, built with the launching intent's extras, and offers a title-bar button for
 * writing a topic. Writing needs a logged-in user and happens in MeContainerActivity, which gets
 * the topic id and type. When that screen returns, the fragment reloads its topics.
 */
package com.oblevik.learntodrive.trainee;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.trainee.me.MeContainerActivity;
import com.oblevik.util2.ToastUtils;

public class TopicListActivity extends BaseActivity {

    private TopicFragment topicFragment;

    @Override
    protected void onRightClick() {
        // An empty stored username counts as logged out.
        if (TextUtils.isEmpty(UserPrefs.getUsername())) {
            ToastUtils.show(this, "请登陆后再评价");
        } else {
            Intent intent = new Intent(this, MeContainerActivity.class);
            intent.putExtra("title", getString(R.string.write_topic));
            intent.putExtra("topic_id", getIntent().getStringExtra("topic_id"));
            intent.putExtra("topic_type", getIntent().getStringExtra("topic_type"));
            // Request code 0 is the one that onActivityResult checks.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, including a cancelled edit.
        if (requestCode == 0) {
            topicFragment.loadTopics();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        setTitleResource(R.string.topic_list);
        setRightTextResource(R.string.topic);
        // A recreated screen gets its topic fragment back from the saved state.
        if (savedInstanceState == null) {
            topicFragment = new TopicFragment();
            topicFragment.setArguments(getIntent().getExtras());
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragment, topicFragment);
            ft.commit();
        } else {
            // On recreation the fragment manager has already restored the fragment, so it is
            // looked up again to keep topicFragment usable in onActivityResult.
            topicFragment = (TopicFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        }
    }
}
