/*
 * Keeps one progress dialog per instance. The first show creates it with that context, and later
 * calls reuse it and ignore any new context. show and dismiss each do nothing when the dialog is
 * already in the requested state.
 */
package com.oblevik.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import com.oblevik.learntodrive.R;

public class LoadingDialog {
	
	private ProgressDialog dialog;
	
	public final void dismiss() {
		if((dialog != null) && (dialog.isShowing())) { 
        	dialog.dismiss();
        }
    }
	
	public final void show(Context context) {
		if(null == dialog) {
			dialog = create(context);
    	}
		if(!dialog.isShowing()) {
            dialog.show();
        }
	}
	
	public static ProgressDialog create(Context context) {
		// ProgressDialog.show already displays the dialog; its content is then replaced by the
		// custom layout.
		ProgressDialog progressDialog = ProgressDialog.show(context, null,null);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setCancelable(true);
        progressDialog.setContentView(R.layout.progress_dialog);
		return progressDialog;
	}

}
