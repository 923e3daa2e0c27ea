/*
 * Static app-wide values; MyOKGO sends token as its jzAppToken header.
 */
package com.nordelor.juzhen.android.utils;

public class MyCog {
    // 客户端ID
    public static String clientid = "";
    public static boolean ifNew = false;
    //用户token
    public static String token = "";

}
