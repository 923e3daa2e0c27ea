/*
 * Thin wrappers over Toasty that show a short toast in one of four styles (success, error, info or
 * warning), each with its icon enabled. The given context and message are passed straight through.
 */
package com.nordelor.juzhen.android.utils;

import android.content.Context;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class MyToast {
    public static void showSuccess(Context context, String msg) {
        Toasty.success(context, msg, Toast.LENGTH_SHORT, true).show();
    }

    public static void showError(Context context, String msg) {
        Toasty.error(context,msg,Toast.LENGTH_SHORT, true).show();
    }


    public static void showInfo(Context context,String msg){
        Toasty.info(context,msg,Toast.LENGTH_SHORT, true).show();
    }

    public static void showWarning(Context context,String msg){
        Toasty.warning(context,msg,Toast.LENGTH_SHORT, true).show();
    }
}
