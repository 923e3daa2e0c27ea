package com.nordelor.juzhen.android.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Styles parts of a SpannableStringBuilder in place: set the builder, then colour the text matches.
 */
public class SpanUtil {
    private SpannableStringBuilder ssb;

    public void setString(SpannableStringBuilder ssb) {
        this.ssb = ssb;
    }

    /**
     * Colours every occurrence of key found from index start on. An empty key colours nothing.
     */
    public void setFontColorByKey(int color, String key, int start) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        String text = ssb.toString();
        int index = text.indexOf(key, start);
        while (index >= 0) {
            ssb.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(key, index + key.length());
        }
    }
}
