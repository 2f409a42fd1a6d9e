/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), written from the app's callers:
 * sends the built request asynchronously; a failure or a non-2xx answer goes to onError, the
 * parsed body to onResponse, both on the main thread.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // This is always 0 here; the library passes the id set on the builder.
        final int id = 0;
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFail(call, new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    utils.deliver(() -> callback.onResponse(result, id));
                } catch (Exception e) {
                    sendFail(call, e);
                } finally {
                    response.close();
                }
            }

            private void sendFail(final Call call, final Exception e) {
                utils.deliver(() -> callback.onError(call, e, id));
            }
        });
    }
}
