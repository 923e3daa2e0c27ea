/*
 * Both methods scale by the display density and round half up for non-negative values.
 */
package com.nordelor.juzhen.android.utils;

import android.content.Context;

/**
 * dp / px conversion by the screen density.
 */
public class DpUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Example: 10 dp at density 2.75 gives 27.5, plus 0.5 truncates to 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
