/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * the open AppActivity screens, oldest first (each adds itself in onCreate and goes in onDestroy).
 */
package com.zcx.helper.activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static final List<AppCompatActivity> ACTIVITIES = new ArrayList<>();

    static void add(AppCompatActivity activity) {
        ACTIVITIES.add(activity);
    }

    static void remove(AppCompatActivity activity) {
        ACTIVITIES.remove(activity);
    }

    /** The newest open activity, or null. */
    public static AppCompatActivity getTopActivity() {
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    public static void finishActivity(Class<?> cls) {
        for (AppCompatActivity activity : new ArrayList<>(ACTIVITIES)) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /** For AppApplication.retainActivity: finishes all but the activities of the given class. */
    public static void retainActivity(Class<?> cls) {
        for (AppCompatActivity activity : new ArrayList<>(ACTIVITIES)) {
            if (activity.getClass() != cls) {
                activity.finish();
            }
        }
    }
}
