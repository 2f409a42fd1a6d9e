/*
 * Stand-in for the HMS ML Kit Chinese ID-card capture plugin (com.huawei.hms.mlplugin.card.icr.cn),
 * written from the app's callers. The card-scanning device service cannot be had here: a capture
 * ends at once without a recognition result.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.graphics.Bitmap;

public class MLCnIcrCaptureResult {

    public String name;
    public String idNum;
    public Bitmap cardBitmap;
}
