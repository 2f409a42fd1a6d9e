/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview / com.contrarywind), written
 * from the app's callers: the pickers are handed on to Android's own dialogs.
 */
package com.contrarywind.view;

public class WheelView {

    /** Style of the lines around the selected row; Android's own pickers draw their own. */
    public enum DividerType {
        FILL
    }
}
