package com.telbedor.business.utils;

import android.text.TextUtils;

/**
 * 手机号检查与脱敏显示
 */
public class PhoneUtils {

    /**
     * 11位、以1开头的手机号；不对时弹出提示并返回false
     */
    public static boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
            return false;
        }
        if (!phone.matches("^1\\d{10}$")) {
            ToastUtil.showToast("请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 中间四位换成星号，如 13812345678 显示为 138****5678；不足11位的原样返回，null 返回 ""
     */
    public static String getAsteriskPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
