/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * tells a Huawei device by its manufacturer.
 */
package com.zcx.helper.util;

import android.os.Build;

public class UtilRom {

    public static boolean isHuaWei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
