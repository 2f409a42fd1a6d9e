/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * the application base class. INSTANCE is the running application (set in onCreate).
 */
package com.zcx.helper.app;

import android.app.Application;

import com.zcx.helper.activity.ActivityStack;

public class AppApplication extends Application {

    public static AppApplication INSTANCE;

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
    }

    /** Finishes every open AppActivity except those of the given class. */
    public void retainActivity(Class<?> cls) {
        ActivityStack.retainActivity(cls);
    }
}
