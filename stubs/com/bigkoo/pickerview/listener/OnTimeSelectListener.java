/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview / com.contrarywind), written
 * from the app's callers: the pickers are handed on to Android's own dialogs.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** v is the view given to TimePickerView.show. */
    void onTimeSelect(Date date, View v);
}
