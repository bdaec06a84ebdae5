/*
 * Supplies the ApiService implementation, a new ApiServiceImpl built with the given Context on
 * each call.
 */
package com.oblevik.learntodrive.api;

import android.content.Context;

public class ApiFactory {
    public static ApiService create(Context context) {
        return new ApiServiceImpl(context);
    }
}
