package com.telbedor.business.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * 图片圆角：type 选择哪一边的角变圆
 */
public class BitmapFillet {

    public static final int TOP = 547120;

    /**
     * Returns a new bitmap; the corners on the side given by type (TOP) are rounded with radius roundPx
     * (pixels) and the rest stays square. Another type rounds all four corners.
     */
    public static Bitmap fillet(int type, Bitmap bitmap, int roundPx) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);

        // 先画出圆角矩形，再把不需要圆角的一边用直角矩形补上
        canvas.drawRoundRect(new RectF(0, 0, width, height), roundPx, roundPx, paint);
        if (type == TOP) {
            canvas.drawRect(new Rect(0, roundPx, width, height), paint);
        }

        // 只保留与上面形状重叠的图片部分
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }
}
