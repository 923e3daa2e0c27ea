/*
 * One shared Gson instance handles both directions: objects to JSON text, and JSON text to an
 * instance of a given class.
 */
package com.nordelor.juzhen.android.utils;

import com.google.gson.Gson;

/**
 * JSON to beans and back.
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }
}
