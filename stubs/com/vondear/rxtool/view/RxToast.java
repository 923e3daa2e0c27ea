// Stand-in for RxTool 2.x (com.vondear.rxtool.view.RxToast): shows an error text as a short Toast.
// RxTool.init is never called by the app, so the application context is taken from the running process.
package com.vondear.rxtool.view;

import android.content.Context;
import android.widget.Toast;

public class RxToast {

    public static void error(String message) {
        Toast.makeText(applicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    private static Context applicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
