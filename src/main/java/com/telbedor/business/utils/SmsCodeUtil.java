package com.telbedor.business.utils;

import android.text.TextUtils;

/**
 * 短信验证码检查
 */
public class SmsCodeUtil {

    /**
     * 验证码为空时弹出提示并返回false；内容由服务端校验
     */
    public static boolean checkCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入验证码");
            return false;
        }
        return true;
    }
}
