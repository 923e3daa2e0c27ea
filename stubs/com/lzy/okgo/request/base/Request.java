// Stand-in for OkGo 3.0.x (com.lzy.okgo.request.base.Request): the shared part of the request builders.
// execute() sends the request through OkHttp off the main thread and hands the outcome to the callback on
// the main thread: a connection failure or an HTTP status outside 2xx goes to onError (getException() holds
// the cause), any 2xx answer goes to onSuccess with the converted body. A cancelled request reports nothing.
// With System property "server.url" set, the URL's scheme, host and port are replaced by that origin.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** A null value is not sent (an HTTP header cannot carry one). */
    public R headers(String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    /** Entries with a null value are not sent. */
    public R params(Map<String, String> params) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                this.params.put(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    /** Builds the OkHttp request for the (already rewritten) URL. */
    protected abstract okhttp3.Request generateRequest(HttpUrl url);

    protected okhttp3.Request.Builder requestBuilder(HttpUrl url) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    public void execute(final Callback<T> callback) {
        HttpUrl target = HttpUrl.get(url);
        String server = System.getProperty("server.url");
        if (server != null && !server.isEmpty()) {
            HttpUrl origin = HttpUrl.get(server);
            target = target.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
        }
        Call call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest(target));
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliverError(callback, e);
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(callback, new IOException("HTTP " + response.code() + " " + response.message() + " for " + call.request().url()));
                        return;
                    }
                    final T body = callback.convertResponse(response);
                    new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(Response.success(body)));
                } catch (Throwable t) {
                    deliverError(callback, t);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliverError(final Callback<T> callback, final Throwable t) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(Response.error(t)));
    }
}
