// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview): the time picker. show() opens a real
// android.app.DatePickerDialog when a date column is shown, then a real TimePickerDialog (24 h) when an
// hour/minute column is shown; confirming the last one hands the picked Date to the listener. Columns
// that are not shown keep the starting value (the current time); milliseconds are 0.
// Tests: ShadowDialog.getLatestDialog() gives the open dialog; set it with updateDate/updateTime and
// click its BUTTON_POSITIVE (then idle the main looper).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String cancelText;
    private final String submitText;
    private final Integer cancelColor;
    private final Integer submitColor;
    private final boolean outSideCancelable;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String cancelText,
                          String submitText, Integer cancelColor, Integer submitColor, boolean outSideCancelable) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.cancelText = cancelText;
        this.submitText = submitText;
        this.cancelColor = cancelColor;
        this.submitColor = submitColor;
        this.outSideCancelable = outSideCancelable;
    }

    public void show() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        if (type[0] || type[1] || type[2]) {
            showDate(calendar);
        } else {
            showTime(calendar);
        }
    }

    private void showDate(final Calendar calendar) {
        // Neither system dialog has a seconds column, so a shown seconds column (type[5]) only
        // makes the time dialog open, and the seconds keep the current value.
        final boolean timeShown = type[3] || type[4] || type[5];
        final DatePickerDialog[] holder = new DatePickerDialog[1];
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            calendar.set(year, month, dayOfMonth);
            if (timeShown) {
                showTime(calendar);
            } else {
                deliver(calendar, holder[0]);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        holder[0] = dialog;
        open(dialog, dialog);
    }

    private void showTime(final Calendar calendar) {
        final TimePickerDialog[] holder = new TimePickerDialog[1];
        TimePickerDialog dialog = new TimePickerDialog(context, (view, hourOfDay, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            deliver(calendar, holder[0]);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
        holder[0] = dialog;
        open(dialog, dialog);
    }

    private void open(final AlertDialog dialog, DialogInterface.OnClickListener buttons) {
        if (submitText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, buttons);
        }
        if (cancelText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, buttons);
        }
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.setOnShowListener(d -> {
            if (submitColor != null) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
            }
            if (cancelColor != null) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
            }
        });
        dialog.show();
    }

    private void deliver(Calendar calendar, AlertDialog dialog) {
        if (listener != null) {
            // v is the dialog's positive button; the library passes the view given to show(View),
            // so a plain show() there gives null.
            listener.onTimeSelect(calendar.getTime(), dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }
}
