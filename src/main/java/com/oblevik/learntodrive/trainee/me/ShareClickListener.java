/*
 * Opens the share bottom sheet for the invite code. The option chosen in the sheet goes to
 * ShareResultListener, which calls back into the fragment's share.
 */
package com.oblevik.learntodrive.trainee.me;

import android.view.View;

import com.oblevik.dialog.BottomSheet;

class ShareClickListener implements View.OnClickListener {

    final InviteCodeFragment fragment;

    ShareClickListener(InviteCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BottomSheet.createShareDialog(fragment.context, new ShareResultListener(this));
    }
}
