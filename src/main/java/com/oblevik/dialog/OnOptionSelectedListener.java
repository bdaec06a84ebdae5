/*
 * Receives the choice made in a bottom sheet, either a fixed button index from 0 to 2 or a list
 * row position.
 */
package com.oblevik.dialog;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position);
}
