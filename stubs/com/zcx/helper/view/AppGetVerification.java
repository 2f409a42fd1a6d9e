/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * the "get code" text button; startCountDown disables it for 60 seconds, showing the seconds
 * left, then gives back its own text.
 */
package com.zcx.helper.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AppGetVerification extends AppCompatTextView {

    private static final int SECONDS = 60;

    public AppGetVerification(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountDown() {
        final CharSequence text = getText();
        setEnabled(false);
        new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText("(" + millisUntilFinished / 1000 + "s) 重新发送");
            }

            @Override
            public void onFinish() {
                setText(text);
                setEnabled(true);
            }
        }.start();
    }
}
