package com.nordelor.juzhen.android.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private int min, max;


    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The candidate is the text as it would read after the edit: the typed text replaces
            // dest's dstart..dend, e.g. "1" then "5" gives 15. Text that doesn't parse, such as a
            // lone "-", is rejected.
            int input = Integer.parseInt(dest.subSequence(0, dstart) + "" + source.subSequence(start, end) + dest.subSequence(dend, dest.length()));
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        // An empty string drops the typed characters, while null above keeps them.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // The bounds may come in either order and both ends are inclusive, so (10, 1) accepts 1
        // through 10.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
