package com.telbedor.business.utils;

import android.content.Context;

/**
 * 设备属性
 */
public class PropertyUtils {

    /**
     * 状态栏高度（px），取系统的 status_bar_height；取不到时为0
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
