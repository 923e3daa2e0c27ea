/*
 * Builds a title-less dialog from a layout resource, positions its window by the given gravity and
 * width flag, and makes itself the click listener of each listed view. Clicks are passed on to one
 * optional listener. The constructors do all the setup, so the second one only adds a window
 * animation after the first has finished. The listener can be set at any time, and clicks that
 * arrive before it is set are dropped.
 */
package com.nordelor.juzhen.android.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog on a layout whose views with the given ids report their clicks to one listener;
 * getViews() holds those views in the order of the ids.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {
    /**
     * Filled by the constructor in id order, so index i holds the view for listenedItems[i];
     * getViews returns this same list, not a copy.
     */
    private final List<View> views = new ArrayList<>();
    private OnDialogItemClickListener listener;

    public interface OnDialogItemClickListener {
        void OnDialogItemClick(CustomDialog dialog, View view);
    }

    public CustomDialog(Context context, int layoutResID, int[] listenedItems, boolean isCanceledOnTouchOutside,
                        boolean isFullWidth, int gravity) {
        super(context);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutResID);
        setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        Window window = getWindow();
        window.setGravity(gravity);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = isFullWidth ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Every id must exist in the layout, because a null from findViewById would throw on the
        // next line; a duplicate id adds the same view twice.
        for (int id : listenedItems) {
            View view = findViewById(id);
            view.setOnClickListener(this);
            views.add(view);
        }
    }

    public CustomDialog(Context context, int layoutResID, int[] listenedItems, boolean isCanceledOnTouchOutside,
                        boolean isFullWidth, int gravity, int animationStyle) {
        this(context, layoutResID, listenedItems, isCanceledOnTouchOutside, isFullWidth, gravity);
        getWindow().setWindowAnimations(animationStyle);
    }

    public void setOnDialogItemClickListener(OnDialogItemClickListener listener) {
        this.listener = listener;
    }

    public List<View> getViews() {
        return views;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the click has no effect.
        if (listener != null) {
            listener.OnDialogItemClick(this, view);
        }
    }
}
