/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * values kept in the SharedPreferences of the given name, opened on the running application.
 */
package com.zcx.helper.app;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class AppPreferences {

    private final SharedPreferences preferences;

    public AppPreferences(String name) {
        preferences = AppApplication.INSTANCE.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected void putString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    protected String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    protected void putInt(String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    protected int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    protected void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    protected boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
