// Stand-in for OkGo 3.0.x (com.lzy.okgo.callback.Callback): what a request reports to, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public interface Callback<T> {

    /** Turns the raw HTTP answer into the body type; runs on the background thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
