/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview / com.contrarywind), written
 * from the app's callers: the pickers are handed on to Android's own dialogs.
 */
package com.contrarywind.interfaces;

/** A picker row that names its own label. */
public interface IPickerViewData {

    String getPickerViewText();
}
