/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.oblevik.widget;

class PlaceholderHolder {
}
