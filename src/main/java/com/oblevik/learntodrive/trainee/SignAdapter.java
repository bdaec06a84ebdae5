/*
 * Binds each Sign to an item_list_sign row: the time split into a year label and a month-day
 * label, plus the coach name, item and venue address.
 */
package com.oblevik.learntodrive.trainee;

import android.content.Context;

import com.oblevik.adapter.ItemAdapter;
import com.oblevik.adapter.ViewHolder;
import com.oblevik.learntodrive.R;
import com.oblevik.learntodrive.model.trainee.SignList.Sign;
import com.oblevik.util.DateUtils;

import java.util.List;

final class SignAdapter extends ItemAdapter<Sign> {
	final SignActivity activity;
	
	public SignAdapter(SignActivity activity, Context context, List list) {
		super(context, list, R.layout.item_list_sign);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, Sign sign, int position) {
		String year;
		String monthDay;
		// If either DateUtils call throws, both labels fall back to fixed placeholder values, so a
		// bad time does not stop the row from binding.
		try {
			year = DateUtils.getYear(sign.time);
			monthDay = DateUtils.getMonthDay(sign.time);
		} catch (Exception e) {
			e.printStackTrace();
			year = "2000";
			monthDay = "1.1";
		}
		holder.setText(R.id.time1, year);
		holder.setText(R.id.time2, monthDay);
		holder.setText(R.id.name, sign.coachname);
		holder.setText(R.id.project, sign.item);
		holder.setText(R.id.address, sign.venuesaddress);
		
	}

}
