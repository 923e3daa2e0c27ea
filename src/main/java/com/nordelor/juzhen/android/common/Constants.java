/*
 * Holds app-wide constant values: two string identifiers for an SDK and two integer offsets, both
 * zero.
 */
package com.nordelor.juzhen.android.common;

public class Constants {
    public static final String APP_ID="YOUR_APP_ID";
    public static final String SDK_KEY="YOUR_SDK_KEY";
    public static final int VERTICAL_OFFSET =0;
    public static final int HORIZONTAL_OFFSET =0;
}
