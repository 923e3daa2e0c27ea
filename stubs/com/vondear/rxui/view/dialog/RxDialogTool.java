// Stand-in for RxUI 2.x (com.vondear.rxui.view.dialog.RxDialogTool): one shared loading dialog, shown by
// loading() and cancelled by loadingCancel().
package com.vondear.rxui.view.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class RxDialogTool {

    private static ProgressDialog loadingDialog;

    public static void loading(Context context) {
        loading(context, null);
    }

    public static void loading(Context context, String text) {
        loadingCancel();
        loadingDialog = new ProgressDialog(context);
        if (text != null) {
            loadingDialog.setMessage(text);
        }
        loadingDialog.show();
    }

    public static void loadingCancel() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = null;
    }
}
