/*
 * Dispatches taps on the home service grid by matching the tapped item's label against string
 * resources. Signing and the default branch open the item's target activity with its label as the
 * title. Video teaching and the forum open the web view with URLs loaded from the home page.
 * Reserving a car and accompanied driving require a login and the current service before AppUtils
 * opens them.
 */
package com.oblevik.learntodrive.trainee.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.oblevik.learntodrive.AppUtils;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.util2.ToastUtils;
import com.oblevik.dialog.MessageDialog;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    HomeItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent, View view, int position, long id
    ) {
        // The grid has no header, so the adapter position maps directly to a ServiceItem.
        ServiceItem serviceItem = (ServiceItem) parent.getAdapter().getItem(position);
        if (serviceItem.label.equals(fragment.getString(R.string.practice_sign))) {
            // A true result means the user was sent to log in, so the target opens only on false.
            // The reservation branches return early on true for the same reason.
            if (!UserPrefs.checkLoginOrRedirect(fragment.context)) {
                Intent intent = new Intent(fragment.context, serviceItem.getTarget());
                intent.putExtra("title", serviceItem.getLabel());
                String url = null;
                if (!TextUtils.isEmpty(url)) {
                    intent.putExtra("url", url);
                }
                fragment.startActivity(intent);
            }
        } else if (serviceItem.label.equals(fragment.getString(R.string.video_teaching))) {
            String url = fragment.videoUrl;
            // An empty URL means the home page has not loaded or did not supply one, so a toast is
            // shown and nothing opens.
            if (TextUtils.isEmpty(url)) {
                ToastUtils.show("videoUrl is null");
            } else {
                Intent intent = new Intent(fragment.context, serviceItem.getTarget());
                intent.putExtra("title", serviceItem.getLabel());
                if (!TextUtils.isEmpty(url)) {
                    intent.putExtra("url", url);
                }
                fragment.startActivity(intent);
            }
        } else if (serviceItem.label.equals(fragment.getString(R.string.learning_car_forum))) {
            String url = fragment.forumUrl;
            if (TextUtils.isEmpty(url)) {
                ToastUtils.show("forumUrl is null");
            } else {
                Intent intent = new Intent(fragment.context, serviceItem.getTarget());
                intent.putExtra("title", serviceItem.getLabel());
                if (!TextUtils.isEmpty(url)) {
                    intent.putExtra("url", url);
                }
                fragment.startActivity(intent);
            }
        } else if (serviceItem.label.equals(fragment.getString(R.string.reserve_car))) {
            if (UserPrefs.checkLoginOrRedirect(fragment.context)) {
                return;
            }

            // Reserving a car is refused with a message dialog when its label is not the current
            // service.
            if (!AppUtils.isCurrentService(serviceItem.getLabel())) {
                MessageDialog.show(fragment.context, "您已经有驾照，不需要约车了");
                return;
            }

            AppUtils.openService(fragment.context, serviceItem.getLabel());
        } else if (serviceItem.label.equals(fragment.getString(R.string.accompany_drive))) {
            if (UserPrefs.checkLoginOrRedirect(fragment.context)) {
                return;
            }
            // Accompanied driving uses the same login and current-service checks, with a different
            // refusal message.
            if (!AppUtils.isCurrentService(serviceItem.getLabel())) {
                MessageDialog.show(fragment.context, "该功能仅对有驾驶证学员开放");
                return;
            }
            AppUtils.openService(fragment.context, serviceItem.getLabel());
        } else {
            // Of the entries built by HomeFragment, only registration reaches this branch; it
            // opens its target with the title extra alone.
            Intent intent = new Intent(fragment.context, serviceItem.getTarget());
            intent.putExtra("title", serviceItem.getLabel());
            fragment.startActivity(intent);
        }

    }
}
