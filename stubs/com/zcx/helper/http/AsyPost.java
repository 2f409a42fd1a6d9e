/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * a request whose public fields are sent as a form body (POST).
 */
package com.zcx.helper.http;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class AsyPost<T> extends AsyParser<T> {

    public AsyPost(AsyCallBack<T> callBack) {
        super(callBack);
    }

    @Override
    Request.Builder request(String url, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(url).post(body.build());
    }
}
