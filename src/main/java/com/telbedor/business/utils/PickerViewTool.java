package com.telbedor.business.utils;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.interfaces.IPickerViewData;
import com.telbedor.business.bean.picker.IdentityItem;
import com.telbedor.business.bean.picker.PickerType;
import com.telbedor.business.interfaces.OnItemViewClickCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部滚轮选择器
 */
public class PickerViewTool {

    /**
     * 提现方式：1 支付宝，2 微信
     */
    public static List<IdentityItem> getIdentityList() {
        List<IdentityItem> list = new ArrayList<>();
        list.add(new IdentityItem(1, "支付宝"));
        list.add(new IdentityItem(2, "微信"));
        return list;
    }

    /**
     * Shows one wheel with the items' picker texts. On confirm the callback gets the chosen
     * index, its text and the item itself; cancelling calls nothing.
     */
    public static <T extends IPickerViewData> void showSelectStationPickerView(Context context, final List<T> list,
                                                                             PickerType type, final OnItemViewClickCallBack callBack) {
        OptionsPickerView<T> pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                T item = list.get(options1);
                callBack.onItemViewClickCallBack(options1, item.getPickerViewText(), item);
            }
        }).build();
        pickerView.setPicker(list);
        pickerView.show();
    }
}
