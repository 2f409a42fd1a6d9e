/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview / com.contrarywind), written
 * from the app's callers: the pickers are handed on to Android's own dialogs.
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * A one-level options picker shown as a list dialog; tapping a row hands its index on to
 * OnOptionsSelectListener. Rows show getPickerViewText() of IPickerViewData items, else toString().
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String titleText;
    private List<T> options1Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
    }

    public void setPicker(List<T> optionsItems) {
        this.options1Items = optionsItems;
    }

    public void show() {
        String[] labels = new String[options1Items.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = options1Items.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setItems(labels, (dialog, which) -> listener.onOptionsSelect(which, 0, 0, null));
        if (!TextUtils.isEmpty(titleText)) {
            builder.setTitle(titleText);
        }
        builder.show();
    }
}
