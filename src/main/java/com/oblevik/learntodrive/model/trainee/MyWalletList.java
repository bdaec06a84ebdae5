/*
 * Wallet response: a total balance and a list of MyWallet entries.
 */
package com.oblevik.learntodrive.model.trainee;

import com.oblevik.learntodrive.model.BaseResp;

import java.util.List;

public class MyWalletList extends BaseResp {
    public static class MyWallet {
        /**
         * The arguments come as brief, consume, time, remainderbalance, which is not the field
         * order. For example, new MyWallet("top-up", "+50", t, "150") sets consume to +50 and
         * remainderbalance to 150.
         */
        public MyWallet(String brief, String consume, long time, String remainderbalance) {
            this.time = time;
            this.brief = brief;
            this.consume = consume;
            this.remainderbalance = remainderbalance;
        }

        public long time; // 事件时间
        public String brief; // 事件简述
        public String consume; // 金额变化
        public String remainderbalance; // 余额
    }

    public String totalbalance; // 总余额
    public List<MyWallet> items;
}
