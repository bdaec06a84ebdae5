package com.oblevik.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SpanUtils {

    /**
     * text with the characters from start (inclusive) to end (exclusive) in the given colour.
     */
    public static CharSequence colorSpan(String text, int start, int end, int color) {
        SpannableString span = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the
        // colour. start and end must lie within text.
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
