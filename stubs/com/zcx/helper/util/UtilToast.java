/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * a short Toast on the application context.
 */
package com.zcx.helper.util;

import android.widget.Toast;

import com.zcx.helper.app.AppApplication;

public class UtilToast {

    public static void show(String msg) {
        Toast.makeText(AppApplication.INSTANCE, msg, Toast.LENGTH_SHORT).show();
    }
}
