package com.telbedor.business.utils;

import android.widget.EditText;

import java.text.DecimalFormat;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * 输入框的内容，去掉首尾空格
     */
    public static String getEditString(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 去掉多余的小数位，最多保留两位，如 98.0 显示 "98"，98.5 显示 "98.5"
     */
    public static String doubleFormat(double value) {
        return new DecimalFormat("0.##").format(value);
    }
}
