/*
 * Static helpers send HTTP requests through OkGo and turn each reply into a MyInter callback.
 * postData, postDataList, getData, Patch and delete attach MyCog.token as the jzAppToken header;
 * UpLoadFile sends a multipart form without it. In every method that takes a MyInter, the body is
 * parsed as MyBean: a success code hands the raw body to onSuccess, codes 1234, 40001 and 401 go
 * only to the shared static timeout listener, and any other code goes to onFail with the server's
 * message. Transport errors become onFail with 无网络 or 网络异常. get and post skip all of this and
 * forward the caller's own StringCallback.
 */
package com.nordelor.juzhen.android.utils;

import com.nordelor.juzhen.android.bean.MyBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PatchRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 网络请求，采用OKGO, get,post,upload
 * 支持JZAPPTOKEN
 */

public class MyOKGO {

    private MyInter netInterface;
    /**
     * A single listener is held statically, so the last setTimeOutListener call on any instance
     * replaces it for every request sent through this class. While it is null, a reply with code
     * 1234, 40001 or 401 reaches neither the listener nor the MyInter, and the caller hears
     * nothing for that flag.
     */
    private static TimerOutInter timeOutListener;

    // 回调接口，实现类监听网络连接
    public void setCallBack(MyInter netInterface) {
        this.netInterface = netInterface;
    }
    /**
     * Although it is called on an instance, this writes the static field, so it affects the static
     * request methods and every instance alike; passing null stops the forwarding.
     */
    public void setTimeOutListener(TimerOutInter listener){
        MyOKGO.timeOutListener = listener;
    }

    /**
     * Plain GET that hands the caller's StringCallback straight to OkGo: no token header, no
     * MyBean parsing and no timeout routing. The tag groups requests so OkGo can cancel them
     * together.
     */
    public static void get(String url, String tag, StringCallback callback) {
        OkGo.<String>get(url)
                .tag(tag)
                .execute(callback);
    }

    /**
     * Form-encoded POST of params with the caller's own callback; like get, it adds no jzAppToken
     * header and leaves all code checks to that callback.
     */
    public static void post(String url, String tag, TreeMap<String, String> params, StringCallback callback) {
        OkGo.<String>post(url)
                .params(params)
                .tag(tag)
                .execute(callback);
    }


    /**
     * The request itself never uses flag; it is handed back unchanged in every onSuccess or
     * onFail, so one MyInter can serve several calls and tell them apart.
     */
    public static void postData(String url, String tag, TreeMap<String, String> params, final int flag, final MyInter netInterface) {
        // params becomes a JSON object body, and TreeMap keys serialize in sorted order, e.g.
        // {"a":"1","b":"2"}.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.GsonString(params));
        // The token is read from MyCog.token when the request is built, so a later change to the
        // token does not affect requests already sent.
        OkGo.<String>post(url)
                .upRequestBody(requestBody)
                .tag(tag)
                .headers("jzAppToken",MyCog.token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // The whole body is parsed as MyBean only to read its code and
                            // message; the listener still gets the raw body string to parse into
                            // its own type.
                            MyBean bean = GsonUtil.GsonToBean(response.body(), MyBean.class);

                            // postData and postDataList also accept 200 as success, while getData,
                            // UpLoadFile, Patch and delete accept only 10000. For example, a body
                            // with code 200 reaches onSuccess here but goes to onFail with its
                            // message in getData.
                            if (bean.getCode() == 10000 || bean.getCode() == 200) {
                                netInterface.onSuccess(response.body(), flag);
                            }else{
                                // These three codes go only to the static timeout listener and
                                // never to netInterface, so a caller that relies on onFail to end
                                // a loading state gets no call in this case.
                                if (bean.getCode() == 1234 || bean.getCode() == 40001 || bean.getCode() == 401 ){
                                    if (timeOutListener != null){
                                        timeOutListener.onResult();
                                    }
                                }else {
                                    // Any other code, e.g. 500, passes the server's message text
                                    // on unchanged.
                                    netInterface.onFail(bean.getMessage(), flag);
                                }

                            }
                        } catch (Exception e) {
                            // We get here when the body doesn't map to MyBean or when the listener
                            // itself throws.
                            e.printStackTrace();
                            // This branch also runs when netInterface.onSuccess or onFail throws,
                            // so a listener can receive onFail after onSuccess for the same flag.
                            failFromBody(response.body(), flag, netInterface);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        // A Throwable's toString gives its class name followed by its message, so
                        // the checks below can match either part.
                        String error = response.getException().toString();

                        // The matches are case-sensitive substrings. A java.net.ConnectException,
                        // or a message containing Unable to resolve host, yields 无网络; a read
                        // timeout matches none of the three and yields 网络异常.
                        if (error.contains("Failed to connect") || error.contains("java.net.ConnectException") || error.contains("Unable to resolve host")) {
                            netInterface.onFail( "无网络", flag);
                        }else{
                            netInterface.onFail( "网络异常", flag);
                        }
                    }
                });
    }

    /**
     * Same flow as postData, including 200 as a success code, except that each value in params is
     * a list, so every key in the JSON body maps to a list of items.
     */
    public static void postDataList(String url, String tag, TreeMap<String, ArrayList> params, final int flag, final MyInter netInterface) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.GsonString(params));
        OkGo.<String>post(url)
                .upRequestBody(requestBody)
                .tag(tag)
                .headers("jzAppToken",MyCog.token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            MyBean bean = GsonUtil.GsonToBean(response.body(), MyBean.class);

                            if (bean.getCode() == 10000 || bean.getCode() == 200) {
                                netInterface.onSuccess(response.body(), flag);
                            }else{
                                if (bean.getCode() == 1234 || bean.getCode() == 40001 || bean.getCode() == 401 ){
                                    if (timeOutListener != null){
                                        timeOutListener.onResult();
                                    }
                                }else {
                                    netInterface.onFail(bean.getMessage(), flag);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            failFromBody(response.body(), flag, netInterface);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        String error = response.getException().toString();

                        if (error.contains("Failed to connect") || error.contains("java.net.ConnectException") || error.contains("Unable to resolve host")) {
                            netInterface.onFail( "无网络", flag);
                        }else{
                            netInterface.onFail( "网络异常", flag);
                        }
                    }
                });
    }

    /**
     * Unlike postData, only code 10000 counts as success here; a 200 body with any message goes to
     * onFail.
     */
    public static void getData(String url, String tag, TreeMap<String, String> params, final int flag, final MyInter netInterface) {
        // params goes into the query string.
        OkGo.<String>get(url)
                .params(params)
                .headers("jzAppToken",MyCog.token)
                .tag(tag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            MyBean bean = GsonUtil.GsonToBean(response.body(), MyBean.class);
                            if (bean.getCode() == 10000) {
                                netInterface.onSuccess(response.body(), flag);
                            }else{
                                if (bean.getCode() == 1234 || bean.getCode() == 40001 || bean.getCode() == 401 ){
                                    if (timeOutListener != null){
                                        timeOutListener.onResult();
                                    }
                                }else {
                                    netInterface.onFail(bean.getMessage(), flag);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            failFromBody(response.body(), flag, netInterface);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        String error = response.getException().toString();

                        if (error.contains("Failed to connect") || error.contains("java.net.ConnectException") || error.contains("Unable to resolve host")) {
                            netInterface.onFail( "无网络", flag);
                        }else{
                            MyBean bean = GsonUtil.GsonToBean(response.body(), MyBean.class);
                            netInterface.onFail( "网络异常", flag);
                        }
                    }
                });
    }

    /**
     * The reply is handled like getData: 10000 succeeds, the three listener codes go to the
     * timeout listener, and other codes go to onFail with the server's message.
     */
    public static void UpLoadFile(String url, String tag, TreeMap<String, String> params, File file, final int flag, final MyInter netInterface) {
        // Multipart POST that sends params as form fields plus the file under the part name "file".
        // No jzAppToken header is attached.
        OkGo.<String> post(url)
                .tag(tag)
                .params(params)
                .params("file", file)
                .isMultipart(true)  //强制使用multipart/form-data表单传递文件
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            MyBean bean = GsonUtil.GsonToBean(response.body(), MyBean.class);
                            if (bean.getCode() == 10000) {
                                netInterface.onSuccess(response.body(), flag);
                            }else {
                                if (bean.getCode() == 1234 || bean.getCode() == 40001 || bean.getCode() == 401 ){
                                    if (timeOutListener != null){
                                        timeOutListener.onResult();
                                    }
                                }else {
                                    netInterface.onFail(bean.getMessage(), flag);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            failFromBody(response.body(), flag, netInterface);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                        String error = response.getException().toString();

                        if (error.contains("Failed to connect") || error.contains("java.net.ConnectException") || error.contains("Unable to resolve host")) {
                            netInterface.onFail( "无网络", flag);
                        }else{
                            MyBean bean = GsonUtil.GsonToBean(response.body(), MyBean.class);
                            netInterface.onFail( "网络异常", flag);
                        }
                    }


                });
    }


    /**
     * The flow matches delete and getData; only the HTTP verb differs.
     */
    public static void Patch(String url, String tag, TreeMap<String, String> params, final int flag, final MyInter netInterface) {
        // PATCH with a JSON body built from params and the token header. Result handling matches
        // getData.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.GsonString(params));
        OkGo.<String>patch(url)
                .upRequestBody(requestBody)
                .headers("jzAppToken",MyCog.token)
                .tag(tag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            MyBean bean = GsonUtil.GsonToBean(response.body(), MyBean.class);
                            if (bean.getCode() == 10000) {
                                netInterface.onSuccess(response.body(), flag);
                            }else{
                                if (bean.getCode() == 1234 || bean.getCode() == 40001 || bean.getCode() == 401 ){
                                    if (timeOutListener != null){
                                        timeOutListener.onResult();
                                    }
                                }else {
                                    netInterface.onFail(bean.getMessage(), flag);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            failFromBody(response.body(), flag, netInterface);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        String error = response.getException().toString();

                        if (error.contains("Failed to connect") || error.contains("java.net.ConnectException") || error.contains("Unable to resolve host")) {
                            netInterface.onFail( "无网络", flag);
                        }else{
                            MyBean bean = GsonUtil.GsonToBean(response.body(), MyBean.class);
                            netInterface.onFail( "网络异常", flag);
                        }
                    }
                });
    }

    /**
     * The flow matches Patch; only the HTTP verb differs.
     */
    public static void delete(String url, String tag, TreeMap<String, String> params, final int flag, final MyInter netInterface) {
        // DELETE with a JSON body built from params and the token header. Result handling matches
        // getData.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), GsonUtil.GsonString(params));
        OkGo.<String>delete(url)
                .upRequestBody(requestBody)
                .headers("jzAppToken",MyCog.token)
                .tag(tag)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            MyBean bean = GsonUtil.GsonToBean(response.body(), MyBean.class);
                            if (bean.getCode() == 10000) {
                                netInterface.onSuccess(response.body(), flag);
                            }else{
                                if (bean.getCode() == 1234 || bean.getCode() == 40001 || bean.getCode() == 401 ){
                                    if (timeOutListener != null){
                                        timeOutListener.onResult();
                                    }
                                }else {
                                    netInterface.onFail(bean.getMessage(), flag);
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            failFromBody(response.body(), flag, netInterface);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        String error = response.getException().toString();

                        if (error.contains("Failed to connect") || error.contains("java.net.ConnectException") || error.contains("Unable to resolve host")) {
                            netInterface.onFail( "无网络", flag);
                        }else{
                            MyBean bean = GsonUtil.GsonToBean(response.body(), MyBean.class);
                            netInterface.onFail( "网络异常", flag);
                        }
                    }
                });
    }



    /**
     * Used when a success answer couldn't be handled: the failure message comes from the same body,
     * or is the 网络异常 that onError reports when the body can't be read.
     */
    private static void failFromBody(String body, int flag, MyInter netInterface) {
        // bean starts null, so a parse that throws and a parse that returns null both fall through
        // to the default text.
        MyBean bean = null;
        try {
            // The error is swallowed because this already runs inside a catch block; a second
            // failure must still end in onFail rather than escape the callback.
            bean = GsonUtil.GsonToBean(body, MyBean.class);
        } catch (Exception e) {
        }
        // Example: an HTML error page fails to parse, bean stays null and onFail gets 网络异常; a body
        // that does parse reports its own message.
        netInterface.onFail(bean != null ? bean.getMessage() : "网络异常", flag);
    }
}
