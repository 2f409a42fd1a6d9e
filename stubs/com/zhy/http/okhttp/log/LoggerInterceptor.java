/*
 * Stand-in for the okhttputils library (com.zhy.http.okhttp), written from the app's callers:
 * logs each request and the status of its answer under the given tag.
 */
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggerInterceptor implements Interceptor {

    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The library also logs request headers and text bodies.
        Log.e(tag, "method : " + request.method() + ", url : " + request.url());
        Response response = chain.proceed(request);
        Log.e(tag, "code : " + response.code() + ", url : " + response.request().url());
        return response;
    }
}
