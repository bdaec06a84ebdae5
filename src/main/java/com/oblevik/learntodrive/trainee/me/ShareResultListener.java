/*
 * Turns the share sheet's option into a share call: 0 shares to a chat session, 1 to the timeline,
 * and any other option does nothing.
 */
package com.oblevik.learntodrive.trainee.me;

import com.oblevik.dialog.OnOptionSelectedListener;

class ShareResultListener implements OnOptionSelectedListener {

    final ShareClickListener shareClick;

    ShareResultListener(ShareClickListener shareClick) {
        this.shareClick = shareClick;
    }

    @Override
    public void onOptionSelected(int option) {
        if (option == 0) {
            shareClick.fragment.share(0);
        } else if (option == 1) {
            shareClick.fragment.share(1);
        }
    }
}
