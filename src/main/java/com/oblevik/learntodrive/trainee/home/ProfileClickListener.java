/*
 * Routes every click on the profile page by view id and, for menu rows, by the title string stored
 * in the view's tag. The avatar opens an image-source sheet, and the two login rows go to
 * LoginActivity. Each other row first passes a login check and then opens OrderManagerActivity,
 * the coach service, or MeContainerActivity with the tag as its title.
 */
package com.oblevik.learntodrive.trainee.home;

import android.content.Intent;
import android.view.View;

import com.oblevik.dialog.BottomSheet;
import com.oblevik.learntodrive.AppUtils;
import com.oblevik.learntodrive.HomeActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.login.LoginActivity;
import com.oblevik.learntodrive.login.UserPrefs;
import com.oblevik.learntodrive.trainee.me.MeContainerActivity;
import com.oblevik.learntodrive.trainee.me.OrderManagerActivity;

class ProfileClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    ProfileClickListener(ProfileFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header:
                // The chosen option comes back through ImageSourceCallback, which starts capture
                // or pick on this fragment.
                BottomSheet.createImageSelectDialog(fragment.context,
                        new ImageSourceCallback(this));
                break;
            case R.id.view_login_before:
            case R.id.view_logout:
                Intent loginIntent = new Intent(fragment.context,
                        LoginActivity.class);
                // With CLEAR_TOP, a LoginActivity already in the task is brought forward and the
                // activities above it are closed.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.startActivity(loginIntent);
                break;
            default:
                // Check user log-in.
                if (UserPrefs.checkLoginOrRedirect(fragment.context)) {
                    break;
                }
                // Open next activity to show information
                String type = v.getTag().toString();
                // Tags are compared with the same string resources ProfileFragment set them from;
                // a tag equal to myordermanager opens OrderManagerActivity, which shows the title
                // extra as its title.
                if (type.equals(fragment.getString(R.string.myordermanager))) {
                    Intent intent = new Intent(fragment.context,
                            OrderManagerActivity.class);
                    intent.putExtra("title", v.getTag().toString());
                    fragment.startActivity(intent);
                } else if (type.equals(fragment.getString(R.string.mycoach))) {
                    AppUtils.openService(fragment.context, v.getTag().toString());
                } else {
                    if (type.equals(fragment.getString(R.string.messagecenter))) {
                        // Opening the message center clears the dot here and on tab index 2 of the
                        // host; the cast requires the host activity to be a HomeActivity.
                        fragment.redDotImage.setVisibility(View.GONE);
                        // Hide the message dot in HomeActivity.
                        if (fragment.getActivity() != null) {
                            ((HomeActivity) fragment.getActivity()).setTabDotVisibility(
                                    2, View.GONE);
                        }
                    }
                    Intent intent = new Intent(fragment.context,
                            MeContainerActivity.class);
                    intent.putExtra("title", type);
                    // personInfo is null until ProfileInfoCallback has stored a successful reply.
                    intent.putExtra("person_info", fragment.personInfo);
                    fragment.startActivity(intent);
                }
                break;
        }
    }
}
