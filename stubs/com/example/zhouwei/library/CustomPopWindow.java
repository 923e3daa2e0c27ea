// Stand-in for CustomPopWindow 2.x (com.example.zhouwei.library.CustomPopWindow): a builder around
// android.widget.PopupWindow (wrap_content, focusable, dismissed by a tap outside). With
// enableBackgroundDark(true) the activity window is dimmed to the given alpha while the popup shows.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The window is dimmed on each show call and restored by the dismiss listener. bgDarkAlpha is 0
 * unless setBgDarkAlpha is called, so enableBackgroundDark(true) alone sets the window alpha to 0.
 * A context that is not an Activity dims nothing.
 */
public class CustomPopWindow {
    private final Context context;
    private final boolean backgroundDark;
    private final float bgDarkAlpha;
    private final PopupWindow popupWindow;

    private CustomPopWindow(Context context, View contentView, boolean backgroundDark, float bgDarkAlpha) {
        this.context = context;
        this.backgroundDark = backgroundDark;
        this.bgDarkAlpha = bgDarkAlpha;
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> setWindowAlpha(1f));
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        dim();
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        dim();
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    private void dim() {
        if (backgroundDark) {
            setWindowAlpha(bgDarkAlpha);
        }
    }

    private void setWindowAlpha(float alpha) {
        if (!backgroundDark || !(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View contentView;
        private boolean backgroundDark;
        private float bgDarkAlpha;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean backgroundDark) {
            this.backgroundDark = backgroundDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float bgDarkAlpha) {
            this.bgDarkAlpha = bgDarkAlpha;
            return this;
        }

        public CustomPopWindow create() {
            return new CustomPopWindow(context, contentView, backgroundDark, bgDarkAlpha);
        }
    }
}
