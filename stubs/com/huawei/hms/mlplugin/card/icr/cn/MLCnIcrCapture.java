/*
 * Stand-in for the HMS ML Kit Chinese ID-card capture plugin (com.huawei.hms.mlplugin.card.icr.cn),
 * written from the app's callers. The card-scanning device service cannot be had here: a capture
 * ends at once without a recognition result.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.content.Context;
import android.graphics.Bitmap;

public class MLCnIcrCapture {

    private final MLCnIcrCaptureConfig config;

    MLCnIcrCapture(MLCnIcrCaptureConfig config) {
        this.config = config;
    }

    /** No card reader: reports the capture as ended without a result. */
    public void capture(CallBack callBack, Context context) {
        callBack.onCanceled();
    }

    public interface CallBack {
        void onSuccess(MLCnIcrCaptureResult result);

        void onCanceled();

        void onFailure(int retCode, Bitmap bitmap);

        void onDenied();
    }
}
