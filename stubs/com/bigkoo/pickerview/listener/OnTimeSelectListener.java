// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): the listener that receives the picked time.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** Called once the user confirms; v is the confirm button that was pressed. */
    void onTimeSelect(Date date, View v);
}
