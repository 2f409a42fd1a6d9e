/*
 * Gives each dialog subclass the shared BaseDialog theme from resources. Where the window sits and
 * how wide it is are left to the subclass.
 */
package com.telbedor.business.dialog;

import android.app.Dialog;
import android.content.Context;

import com.telbedor.business.R;

/**
 * 对话框基类：统一使用 BaseDialog 样式，窗口位置和宽度由各子类自己设置。
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialog);
    }
}
