/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview / com.contrarywind), written
 * from the app's callers: the pickers are handed on to Android's own dialogs.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /** options1 is the chosen row; a one-level picker gives 0 for options2 and options3. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
