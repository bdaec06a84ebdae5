/*
 * Shows a barcode for the order id passed as "orderid". BarcodeRunnable builds it off the main
 * thread at 240dp, converted to pixels. A missing or empty id only shows a toast.
 */
package com.oblevik.learntodrive.trainee;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.oblevik.common.base.BaseActivity;
import com.oblevik.learntodrive.R;
import com.oblevik.util2.DensityUtils;
import com.oblevik.util2.ToastUtils;

public class SignBarcodeActivity extends BaseActivity {

    /**
     * Stays null when no order id was passed.
     */
    ImageView barcodeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signbarcode);
        setTitleText("签到");

        final String orderId = getIntent().getStringExtra("orderid");
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.show("订单不存在");
        } else {
            barcodeView = (ImageView) findViewById(R.id.iv_barcode);
            new Thread(new BarcodeRunnable(this, orderId, DensityUtils.dp2px(this, 240.0F))).start();
        }
    }

}
