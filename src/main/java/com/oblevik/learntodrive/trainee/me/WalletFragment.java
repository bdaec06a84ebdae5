/*
 * Lists wallet entries under a header that shows the balance, built the same way as the score
 * list. onViewCreated calls loadWallet. WalletCallback writes balanceView, wallets and adapter, so
 * they are package-private. The header reuses the score header layout.
 */
package com.oblevik.learntodrive.trainee.me;

import android.annotation.SuppressLint;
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
import com.oblevik.learntodrive.model.trainee.MyWalletList.MyWallet;

import java.util.List;

public class WalletFragment extends BaseFragment {

    ListView listView;
    WalletAdapter adapter;
    TextView balanceView;
    List<MyWallet> wallets;

    final void loadWallet() {
        ApiService request = ApiFactory.create(context);
        request.getWallet(new WalletCallback(this, request));
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_list, container,
                false);
        listView = (ListView) view.findViewById(R.id.list);
        View header = inflater.inflate(R.layout.item_list_score_header, null);
        balanceView = (TextView) header.findViewById(R.id.text1);
        // Adding the header before WalletCallback sets the adapter keeps this working on older
        // Android versions, which reject addHeaderView after setAdapter.
        listView.addHeaderView(header);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadWallet();
    }
}
