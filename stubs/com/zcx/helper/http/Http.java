/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * the OkHttp client every request uses, its timeouts, and the loading dialog made by the
 * factory the app registers.
 */
package com.zcx.helper.http;

import android.app.Dialog;
import android.content.Context;

import com.zcx.helper.activity.ActivityStack;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class Http {

    private static final Http INSTANCE = new Http();

    private OkHttpClient client = new OkHttpClient();

    private OnStartEndCreateDialog<Dialog> onStartEndCreateDialog;

    /** The dialog of show() / dismiss(). */
    private Dialog dialog;

    public static Http getInstance() {
        return INSTANCE;
    }

    /** Connect, read and write timeout, in seconds. */
    public void allTimeout(int seconds) {
        client = client.newBuilder()
                .connectTimeout(seconds, TimeUnit.SECONDS)
                .readTimeout(seconds, TimeUnit.SECONDS)
                .writeTimeout(seconds, TimeUnit.SECONDS)
                .build();
    }

    @SuppressWarnings("unchecked")
    public <D extends Dialog> void setOnStartEndCreateDialog(OnStartEndCreateDialog<D> onStartEndCreateDialog) {
        this.onStartEndCreateDialog = (OnStartEndCreateDialog<Dialog>) onStartEndCreateDialog;
    }

    /** Shows the loading dialog on the top activity. */
    public void show() {
        dismiss();
        dialog = showDialog(ActivityStack.getTopActivity());
    }

    public void dismiss() {
        dismissDialog(dialog);
        dialog = null;
    }

    OkHttpClient client() {
        return client;
    }

    /** A new loading dialog shown on context; null when no factory is set. */
    Dialog showDialog(Context context) {
        if (onStartEndCreateDialog == null || context == null) {
            return null;
        }
        try {
            Dialog d = onStartEndCreateDialog.create(context);
            onStartEndCreateDialog.show(d);
            return d;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    void dismissDialog(Dialog d) {
        if (d == null || onStartEndCreateDialog == null) {
            return;
        }
        try {
            onStartEndCreateDialog.dismiss(d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnStartEndCreateDialog<D extends Dialog> {

        void show(D dialog) throws Exception;

        void dismiss(D dialog) throws Exception;

        D create(Context context) throws Exception;
    }
}
