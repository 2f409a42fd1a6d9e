/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * what AsyPost and AsyGet share. The public fields of the concrete request class (and of its
 * app superclasses) are the parameters; the URL is @HttpServer + @HttpInlet. The call runs on
 * OkHttp, the reply is parsed as JSON off the main thread with parser(JSONObject), and the
 * callback gets onStart / onSuccess or onFail / onEnd on the main thread.
 */
package com.zcx.helper.http;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zcx.helper.activity.ActivityStack;
import com.zcx.helper.http.note.HttpFiltration;
import com.zcx.helper.http.note.HttpInlet;
import com.zcx.helper.http.note.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AsyParser<T> {

    /** The message shown for the last answer; parsers set it. */
    public String TOAST = "";

    private final AsyCallBack<T> callBack;

    private final Map<String, String> headers = new LinkedHashMap<>();

    AsyParser(AsyCallBack<T> callBack) {
        this.callBack = callBack;
    }

    /** Maps the answer; null means the request failed. */
    protected T parser(JSONObject jsonObject) throws Exception {
        return null;
    }

    protected void parserHeaders(Headers headers) {
    }

    public void header(String name, String value) {
        headers.put(name, value);
    }

    /** Builds the request that sends params to url (form body or query string). */
    abstract Request.Builder request(String url, Map<String, String> params);

    public void execute() {
        execute(true);
    }

    public void execute(boolean showDialog) {
        execute(showDialog, 0);
    }

    public void execute(int type) {
        execute(true, type);
    }

    public void execute(boolean showDialog, int type) {
        execute(ActivityStack.getTopActivity(), showDialog, type);
    }

    public void execute(Context context, boolean showDialog) {
        execute(context, showDialog, 0);
    }

    public void execute(Context context, boolean showDialog, int type) {
        execute(context, showDialog, type, null);
    }

    public void execute(Context context, boolean showDialog, final int type, final Object obj) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Dialog dialog = showDialog ? Http.getInstance().showDialog(context) : null;
        TOAST = "";
        try {
            callBack.onStart(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request request;
        try {
            request = build();
        } catch (Exception e) {
            e.printStackTrace();
            end(dialog, type, obj, null);
            return;
        }
        Http.getInstance().client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> end(dialog, type, obj, null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result = null;
                try {
                    parserHeaders(response.headers());
                    if (response.isSuccessful()) {
                        result = parser(new JSONObject(response.body().string()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
                final T t = result;
                handler.post(() -> end(dialog, type, obj, t));
            }
        });
    }

    private Request build() throws IllegalAccessException {
        String url = getClass().getAnnotation(HttpServer.class).value()
                + getClass().getAnnotation(HttpInlet.class).value();
        boolean sendNull = getClass().isAnnotationPresent(HttpFiltration.class);
        Map<String, String> params = new LinkedHashMap<>();
        for (Class<?> c = getClass(); c != AsyPost.class && c != AsyGet.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(this);
                if (value != null) {
                    params.put(field.getName(), String.valueOf(value));
                } else if (sendNull) {
                    params.put(field.getName(), "");
                }
            }
        }
        Request.Builder builder = request(url, params);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    /** On the main thread: onSuccess or onFail, then onEnd, then the dialog goes. */
    private void end(Dialog dialog, int type, Object obj, T result) {
        String toast = TOAST == null ? "" : TOAST;
        try {
            if (result != null) {
                callBack.onSuccess(toast, type, obj, result);
            } else {
                callBack.onFail(toast, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            callBack.onEnd(toast, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Http.getInstance().dismissDialog(dialog);
    }
}
