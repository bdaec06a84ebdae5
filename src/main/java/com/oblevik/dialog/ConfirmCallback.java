/*
 * Callback that a MessageDialog runs after its confirming button has dismissed the dialog.
 */
package com.oblevik.dialog;

public interface ConfirmCallback {
    void onConfirm();
}
