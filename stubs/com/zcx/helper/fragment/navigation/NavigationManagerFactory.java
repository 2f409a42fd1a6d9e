/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * makes the tab navigation of an activity on its support FragmentManager.
 */
package com.zcx.helper.fragment.navigation;

import androidx.fragment.app.Fragment;

import com.zcx.helper.activity.AppActivity;

public class NavigationManagerFactory {

    public static NavigationManager<Fragment> createV4(AppActivity activity, int containerViewId) {
        return new NavigationManager<>(activity.getSupportFragmentManager(), containerViewId);
    }
}
