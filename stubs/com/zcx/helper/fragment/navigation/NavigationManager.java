/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * tab navigation in one container: addFragment puts every tab fragment in it (hidden), show
 * shows the fragment of the given class and hides the others.
 */
package com.zcx.helper.fragment.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

public class NavigationManager<F extends Fragment> {

    private final FragmentManager fragmentManager;

    private final int containerViewId;

    private final Map<Class<? extends F>, F> fragments = new LinkedHashMap<>();

    NavigationManager(FragmentManager fragmentManager, int containerViewId) {
        this.fragmentManager = fragmentManager;
        this.containerViewId = containerViewId;
    }

    @SuppressWarnings("unchecked")
    public void addFragment(Class<? extends F>[] classes) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Class<? extends F> cls : classes) {
            // after a restart the FragmentManager has brought the fragment back already
            Fragment fragment = fragmentManager.findFragmentByTag(cls.getName());
            if (fragment == null) {
                fragment = fragmentManager.getFragmentFactory().instantiate(cls.getClassLoader(), cls.getName());
                transaction.add(containerViewId, fragment, cls.getName());
            }
            transaction.hide(fragment);
            fragments.put(cls, (F) fragment);
        }
        transaction.commit();
    }

    public void show(Class<? extends F> cls) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Map.Entry<Class<? extends F>, F> entry : fragments.entrySet()) {
            if (entry.getKey() == cls) {
                transaction.show(entry.getValue());
            } else {
                transaction.hide(entry.getValue());
            }
        }
        transaction.commit();
    }
}
