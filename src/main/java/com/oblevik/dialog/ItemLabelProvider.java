/*
 * Turns a list item into the row text shown in a bottom sheet when the item is not a String.
 */
package com.oblevik.dialog;

public interface ItemLabelProvider<T> {
    String getLabel(T item);
}
