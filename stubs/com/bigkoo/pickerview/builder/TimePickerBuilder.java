/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview / com.contrarywind), written
 * from the app's callers: the pickers are handed on to Android's own dialogs.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Settings of the time picker. The title, the start date, the date range and the button colors
 * are used; the wheel styling setters have no counterpart in Android's time dialog and are
 * accepted without effect.
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private String titleText = "";
    private int submitColor;
    private int cancelColor;
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Shown fields: year, month, day, hour, minute, second. Android's time dialog shows hour and minute. */
    public TimePickerBuilder setType(boolean[] type) {
        // Ignored, unlike the library: a date-only picker still opens as a time dialog.
        return this;
    }

    /**
     * Ignored here; the library's picker shows these labels beside its wheels.
     */
    public TimePickerBuilder setLabel(String labelYear, String labelMonth, String labelDay, String labelHours,
                                      String labelMins, String labelSeconds) {
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        return this;
    }

    public TimePickerBuilder setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public TimePickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public TimePickerBuilder setDividerType(WheelView.DividerType dividerType) {
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int titleBgColor) {
        return this;
    }

    public TimePickerBuilder setTextColorOut(int textColorOut) {
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSize) {
        return this;
    }

    /** The time the picker opens on. */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        return this;
    }

    public TimePickerBuilder setTextXOffset(int xoffsetYear, int xoffsetMonth, int xoffsetDay, int xoffsetHours,
                                            int xoffsetMinutes, int xoffsetSeconds) {
        return this;
    }

    /** The start date is moved into this range. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    /** The picker shows as a dialog, so there is no parent view to set. */
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        return this;
    }

    public TimePickerView build() {
        Calendar start = date == null ? Calendar.getInstance() : (Calendar) date.clone();
        if (startDate != null && start.before(startDate)) {
            start = (Calendar) startDate.clone();
        }
        if (endDate != null && start.after(endDate)) {
            start = (Calendar) endDate.clone();
        }
        return new TimePickerView(context, listener, start, titleText, submitColor, cancelColor);
    }
}
