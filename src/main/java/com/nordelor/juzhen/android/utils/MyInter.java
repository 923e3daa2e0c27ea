/*
 * Callback for MyOKGO requests; flag returns the value the caller passed in.
 */
package com.nordelor.juzhen.android.utils;

/**
 * 请求OKGO 联网结果接口
 */

public interface MyInter {
    void onSuccess(String json, int flag);

    void onFail(String fail, int flag);

}
