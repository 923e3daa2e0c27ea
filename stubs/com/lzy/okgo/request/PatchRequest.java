// Stand-in for OkGo 3.0.x (com.lzy.okgo.request.PatchRequest): a PATCH request with a body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PatchRequest<T> extends BodyRequest<T, PatchRequest<T>> {

    public PatchRequest(String url) {
        super(url, "PATCH");
    }
}
