package com.oblevik.learntodrive.trainee.me;

import com.oblevik.util2.ToastUtils;
import com.oblevik.learntodrive.api.ApiService;
import com.oblevik.learntodrive.api.Callback;
import com.oblevik.learntodrive.model.trainee.MyWalletList;

/**
 * Shows the balance and the wallet entries. The adapter is created on the first success for each
 * list view and refilled after that.
 */
class WalletCallback implements Callback<MyWalletList> {

    final WalletFragment fragment;
    final ApiService request;

    WalletCallback(WalletFragment fragment, ApiService request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onResult(MyWalletList result, int code, String msg) {
        if (code == 0) {
            fragment.balanceView.setText("余额：" + result.totalbalance);
            // items may be null and is passed to the adapter as it is.
            fragment.wallets = result.items;


            if (fragment.wallets != null && fragment.wallets.size() == 0) {
                // nothing is done for an empty list
            }

            // Creating the adapter only once per ListView keeps it across reloads, for example after
            // a re-login; a ListView made anew with the fragment's view gets a new one.
            if (fragment.listView.getAdapter() == null) {
                fragment.adapter = new WalletAdapter(fragment, fragment.context, fragment.wallets);
                fragment.listView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.setItems(fragment.wallets);
            }

        } else if (code == 10021) {
            // Code 10021 starts an auto login, and after it succeeds the wallet is loaded again.
            request.autoLogin(new WalletLoginCallback(this));
        } else {
            ToastUtils.show(msg);
        }

    }


}
