// Stand-in for OkGo 3.0.x (com.lzy.okgo.request.base.BodyRequest): requests that carry a body (POST, PATCH,
// DELETE). The body is the one given to upRequestBody; otherwise the params as a form, or as
// multipart/form-data when isMultipart(true) was set or a file was added.
package com.lzy.okgo.request.base;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The body is built only in generateRequest, when the request is sent, so setters called before
 * execute all count; a multipart body lists string params before files, each file typed from its
 * name, or application/octet-stream when no type is guessed.
 */
@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private final String method;
    protected RequestBody requestBody;
    protected boolean isMultipart;
    protected final LinkedHashMap<String, File> fileParams = new LinkedHashMap<>();

    public BodyRequest(String url, String method) {
        super(url);
        this.method = method;
    }

    public R upRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return (R) this;
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    public R params(String key, File file) {
        fileParams.put(key, file);
        return (R) this;
    }

    @Override
    protected okhttp3.Request generateRequest(HttpUrl url) {
        return requestBuilder(url).method(method, generateRequestBody()).build();
    }

    private RequestBody generateRequestBody() {
        if (requestBody != null) {
            return requestBody;
        }
        if (isMultipart || !fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> param : fileParams.entrySet()) {
                File file = param.getValue();
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                builder.addFormDataPart(param.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.add(param.getKey(), param.getValue());
        }
        return builder.build();
    }
}
