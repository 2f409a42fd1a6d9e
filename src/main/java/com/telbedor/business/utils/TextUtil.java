package com.telbedor.business.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telbedor.business.R;

/**
 * 文字工具：空值处理、部分变色、文字旁的图片
 */
public class TextUtil {

    /**
     * null、"" 和 "null" 都算空
     */
    public static boolean isNull(String str) {
        return TextUtils.isEmpty(str) || "null".equals(str);
    }

    /**
     * 为空（含 "null"）时返回 ""
     */
    public static String replaceEmpty(String str) {
        return isNull(str) ? "" : str;
    }

    /**
     * 只把 null 换成 ""，其它原样返回
     */
    public static String replaceEmpty2(String str) {
        return str == null ? "" : str;
    }

    /**
     * 数值文字为空时返回 "0"，以便后续转成数字
     */
    public static String replaceEmptyNumValue(String str) {
        return isNull(str) ? "0" : str;
    }

    /**
     * before + 变色的 colored + after，如 ("", "*", "真实姓名") 得到红色星号加标题
     *
     * @param colorRes 颜色资源id
     */
    public static CharSequence getHtmlTextview(Context context, int colorRes, String before, String colored, String after) {
        String color = String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, colorRes));
        String html = TextUtils.htmlEncode(replaceEmpty2(before))
                + "<font color=\"" + color + "\">" + TextUtils.htmlEncode(replaceEmpty2(colored)) + "</font>"
                + TextUtils.htmlEncode(replaceEmpty2(after));
        return Html.fromHtml(html);
    }

    /**
     * 接单状态图片：选中 / 未选中
     */
    public static void setReceivingStatusImg(Context context, ImageView imageView, boolean selected) {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, selected ? R.mipmap.xuan1 : R.mipmap.xuan));
    }

    /**
     * 给文字设置图片
     *
     * @param direction 0 左、1 上、2 右、3 下
     * @param padding   图片与文字的间距（dp）
     */
    public static void setTextImg(Context context, TextView textView, int direction, int drawableRes, float padding) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(direction == 0 ? drawable : null, direction == 1 ? drawable : null,
                direction == 2 ? drawable : null, direction == 3 ? drawable : null);
        textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                padding, context.getResources().getDisplayMetrics()));
    }
}
