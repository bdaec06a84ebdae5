/*
 * Binds each MyWallet entry to a row: brief as the title, consume as the amount, the entry time
 * formatted from millis, and the balance left after the entry.
 */
package com.oblevik.learntodrive.trainee.me;

import android.content.Context;

import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.MyWalletList.MyWallet;
import com.oblevik.util.DateUtils;

import java.util.List;

/**
 * Reuses the score row layout: score1 holds the amount and time1 holds the entry time as a date.
 */
final class WalletAdapter extends ItemAdapter<MyWallet> {

    final WalletFragment fragment;

    public WalletAdapter(WalletFragment fragment, Context context,
                         List list) {
        super(context, list, R.layout.item_list_score);

        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder holder, MyWallet item, int position) {
        holder.setText(R.id.title, item.brief);
        holder.setText(R.id.score1, item.consume);
        // If formatMillis throws, the trace is printed and time1 keeps its previous text, while
        // the balance line below is still bound.
        try {
            holder.setText(R.id.time1, DateUtils.formatMillis(item.time));
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.setText(R.id.score2, "余额：" + item.remainderbalance);

    }
}
