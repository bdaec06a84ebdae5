/*
 * Every static show overload ends in the six-argument one, which makes a new MessageDialog, stores
 * the callback and builds and shows an AlertDialog. The button labels decide the buttons. One
 * label gives a single button that runs the callback. Two labels give a negative button from the
 * first label, which only closes the dialog, and a positive button from the second, which runs the
 * callback. Overloads that take no labels pass one default label and are cancelable.
 */
package com.oblevik.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

public class MessageDialog {

    /**
     * Package-private so that the button listeners can read it when clicked.
     */
    ConfirmCallback callback;

    private AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    private void setButtons(AlertDialog.Builder builder, String... buttons) {
        // Example: {"No", "Yes"} makes No the negative button and Yes the positive one. An empty
        // array adds no buttons, and labels after the second are ignored.
        if (buttons == null) return;
        if (buttons.length == 1) {
            builder.setPositiveButton(buttons[0], new SingleButtonListener(this));
            return;
        }
        // With two or more labels, an empty label skips its button, so {"", "Yes"} gives only the
        // positive button.
        if (buttons.length > 0 && !TextUtils.isEmpty(buttons[0])) {
            builder.setNegativeButton(buttons[0], new NegativeButtonListener(this));
        }
        if (buttons.length > 1 && !TextUtils.isEmpty(buttons[1])) {
            builder.setPositiveButton(buttons[1], new PositiveButtonListener(this));
        }
    }

    public static void show(Context context, CharSequence message) {
        show(context, null, message);
    }

    public static void show(Context context, CharSequence message, ConfirmCallback callback, String... buttons) {
        show(context, null, message, true, callback, buttons);
    }

    public static void show(Context context, CharSequence title, CharSequence message) {
        show(context, title, message, true);
    }

    public static void show(Context context, CharSequence title, CharSequence message, boolean cancelable) {
        show(context, title, message, cancelable, (ConfirmCallback) null);
    }

    public static void show(Context context, CharSequence title, CharSequence message, boolean cancelable, ConfirmCallback callback) {
        show(context, title, message, cancelable, callback, "确定");
    }

    public static void show(Context context, CharSequence title, CharSequence message, boolean cancelable, ConfirmCallback callback, String... buttons) {
        // A new instance per call gives each dialog's listeners their own callback.
        MessageDialog messageDialog = new MessageDialog();
        messageDialog.setCallback(callback);
        messageDialog.showDialog(context, title, message, cancelable, buttons);
    }

    public static void show(Context context, CharSequence message, boolean cancelable, ConfirmCallback callback, String... buttons) {
        show(context, null, message, cancelable, callback, buttons);
    }


    private void showDialog(Context context, CharSequence title, CharSequence message, boolean cancelable, String... buttons) {

        AlertDialog.Builder builder = createBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(cancelable);
        setButtons(builder, buttons);
        // Builder.show creates the dialog and displays it in one step.
        builder.show();
    }

    public void setCallback(ConfirmCallback confirmCallback) {
        callback = confirmCallback;
    }



}
