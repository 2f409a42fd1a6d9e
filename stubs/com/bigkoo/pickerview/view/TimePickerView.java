/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview / com.contrarywind), written
 * from the app's callers: the pickers are handed on to Android's own dialogs.
 */
package com.bigkoo.pickerview.view;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A time dialog (android.widget.TimePicker, 24 hours) opened on the last chosen time. Its OK
 * button hands the chosen hour and minute, on the picker's date, to OnTimeSelectListener.
 */
public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private Calendar date;
    private final String titleText;
    private final int submitColor;
    private final int cancelColor;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, String titleText,
                          int submitColor, int cancelColor) {
        this.context = context;
        this.listener = listener;
        this.date = date;
        this.titleText = titleText;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    /** v comes back to OnTimeSelectListener; the dialog has its own animation. */
    public void show(final View v, boolean withAnim) {
        TimePickerDialog dialog = new TimePickerDialog(context, (picker, hourOfDay, minute) -> {
            Calendar chosen = (Calendar) date.clone();
            chosen.set(Calendar.HOUR_OF_DAY, hourOfDay);
            chosen.set(Calendar.MINUTE, minute);
            date = chosen;
            listener.onTimeSelect(chosen.getTime(), v);
        }, date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), true);
        if (!TextUtils.isEmpty(titleText)) {
            dialog.setTitle(titleText);
        }
        dialog.show();
        if (submitColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
        if (cancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }
}
