package com.telbedor.business.utils;

import android.app.Activity;

/**
 * Screen helper bound to one activity; EAdapter creates one per adapter.
 */
public class UIUtil {

    private Activity activity;

    public UIUtil(Activity activity) {
        this.activity = activity;
    }
}
