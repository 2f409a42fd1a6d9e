/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * the callback of a request. All methods run on the main thread: onStart before the request,
 * then onSuccess (parser gave a result) or onFail, then always onEnd.
 */
package com.zcx.helper.http;

public class AsyCallBack<T> {

    public void onStart(int type) throws Exception {
    }

    public void onSuccess(String toast, int type, T t) throws Exception {
    }

    /** The one the library calls; obj is the last argument given to execute. */
    public void onSuccess(String toast, int type, Object obj, T t) throws Exception {
        onSuccess(toast, type, t);
    }

    public void onFail(String toast, int type) throws Exception {
    }

    public void onEnd(String toast, int type) throws Exception {
    }
}
