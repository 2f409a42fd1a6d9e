/*
 * Stand-in for the zcx helper library (com.zcx.helper), written from the app's callers:
 * an image check box; the subclass names the checked and unchecked images, and says whether a
 * click toggles it (getOnClick).
 */
package com.zcx.helper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class AppCheck extends AppCompatImageView {

    private boolean check;

    public AppCheck(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCheck(false);
        if (getOnClick()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCheck(!check);
                }
            });
        }
    }

    protected abstract int getCheckYes();

    protected abstract int getCheckNo();

    /** True: a click on the view toggles it. */
    protected boolean getOnClick() {
        return true;
    }

    public void setCheck(boolean check) {
        this.check = check;
        setImageResource(check ? getCheckYes() : getCheckNo());
    }
}
