/*
 * Static factories for dialogs anchored to the bottom of the screen: an image-source picker, a
 * share picker built on the same layout, and a titled list. Each one inflates its layout and
 * passes it to createDialog, which already shows the dialog. It then wires listeners that dismiss
 * the dialog and report a choice: fixed index 0, 1 or 2 for the buttons, or the row position for
 * the list.
 */
package com.oblevik.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.oblevik.learntodrive.R;

import java.util.List;

public class BottomSheet {

    @SuppressLint("InflateParams") 
    public static Dialog createImageSelectDialog(Context context,OnOptionSelectedListener onOptionSelectedListener) {

        View view = LayoutInflater.from(context).inflate(R.layout.bottom_image_select, null);

        Button camera = view.findViewById(R.id.btn_camera);
        Button photo = view.findViewById(R.id.btn_photo);

        Button cancel = view.findViewById(R.id.btn_cancel);

        // The dialog is already visible when listeners are attached, because createDialog calls
        // show.
        Dialog dialog = new BottomSheet().createDialog(context, view);

        // Camera reports 0, photo 1 and cancel 2. These listeners call the callback without a null
        // check, so it must not be null.
        camera.setOnClickListener(new FirstOptionClickListener(dialog,onOptionSelectedListener));
        photo.setOnClickListener(new SecondOptionClickListener(dialog,onOptionSelectedListener));

        cancel.setOnClickListener(new ThirdOptionClickListener(dialog,onOptionSelectedListener));
        return dialog;
    }

    public static Dialog createListDialog(Context context, String title,
                                          List<String> items, OnOptionSelectedListener listener) {
        // Without a label provider, only String items get text in their rows.
        return createListDialog(context, title, items, listener, null);
    }

    @SuppressLint("InflateParams") 
    public static <T> Dialog createListDialog(Context context, String title,
                                              List<T> items, OnOptionSelectedListener listener,
                                              ItemLabelProvider provider) {

        View view = LayoutInflater.from(context).inflate(R.layout.bottom_list_sheet, null);

        ((TextView) view.findViewById(R.id.title)).setText(title);

        Button cancel = view.findViewById(R.id.btn_cancel);
        ListView list = view.findViewById(R.id.list);

        Dialog dialog = new BottomSheet().createDialog(context, view);

        // Cancel here only closes the sheet and reports nothing, unlike the two button pickers.
        cancel.setOnClickListener(new DismissClickListener(dialog));
        list.setOnItemClickListener(new SheetItemClickListener(dialog,listener));

        // Items that are not Strings need a provider, otherwise their row text is left untouched.
        list.setAdapter(new SheetListAdapter(context, items,R.layout.item_list_bottom_sheet,provider));
        return dialog;
    }

    @SuppressLint("InflateParams") 
    public static Dialog createShareDialog(Context context,OnOptionSelectedListener onOptionSelectedListener) {

        View view = LayoutInflater.from(context).inflate(R.layout.bottom_image_select, null);

        Button friend = view.findViewById(R.id.btn_camera);
        // The image picker layout is reused with new button captions, so the indices stay 0 for
        // this button, 1 for the next one and 2 for cancel.
        friend.setText("分享到微信好友");
        Button quan = view.findViewById(R.id.btn_photo);
        quan.setText("分享到微信朋友圈");

        Button cancel = view.findViewById(R.id.btn_cancel);

        Dialog dialog = new BottomSheet().createDialog(context, view);

        friend.setOnClickListener(new FirstShareClickListener(dialog,onOptionSelectedListener));
        quan.setOnClickListener(new SecondShareClickListener(dialog,onOptionSelectedListener));
        cancel.setOnClickListener(new ThirdShareClickListener(dialog,onOptionSelectedListener));
        return dialog;
    }
    

    public Dialog createDialog(Context context, View view) {

        Dialog dialog = new Dialog(context, R.style.DialogSheet);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Full width and height fitted to the content, together with bottom gravity, make the
        // window sit as a sheet along the bottom edge.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Callers receive an already showing dialog and need not call show again.
        dialog.show();
        return dialog;
    }

}
