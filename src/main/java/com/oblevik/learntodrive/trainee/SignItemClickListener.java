/*
 * Opens SignBarcodeActivity for the tapped sign, passing its orderid under the "orderid" extra
 * key.
 */
package com.oblevik.learntodrive.trainee;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblevik.learntodrive.model.trainee.SignList.Sign;

class SignItemClickListener implements AdapterView.OnItemClickListener {
	final SignActivity activity;
	
	SignItemClickListener(SignActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, SignBarcodeActivity.class);
		// The Sign is read through the list's current adapter at the clicked position rather than
		// from activity.signs.
		Sign sign = (Sign) parent.getAdapter().getItem(position);
		intent.putExtra("orderid", sign.orderid);
		activity.startActivity(intent);
	}
}
