/*
 * RecyclerView adapter for the business wallet records. Each item is one earnings entry, shown as
 * a title, an order number, a technician name, a time, the order amount and the amount earned.
 * Rows are inflated from recy_wallet_record_item and filled by the ViewHolder from the item at
 * that position. swap() replaces the whole list.
 */
package com.telbedor.business.isbusiness.busadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbedor.business.R;
import com.telbedor.business.adapter.EAdapter;
import com.telbedor.business.bean.EaringsHistory;
import com.telbedor.business.utils.TextUtil;

import java.util.List;

/**
 * @function 工商户 钱包记录 适配器
 */
public class BWalletRecordRecyAdapter extends EAdapter<EaringsHistory.DataEntity.DataEnt, BWalletRecordRecyAdapter.ViewHolder> {

    public BWalletRecordRecyAdapter(Context context, List<EaringsHistory.DataEntity.DataEnt> list) {
        // The context is cast to Activity, so passing any other kind of Context throws
        // ClassCastException here.
        super((Activity) context, list);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.recy_wallet_record_item, parent, false));
    }

    @Override
    public void bindView(ViewHolder viewHolder, int position) {
        // bindView takes the item at the same position from the list and hands it to the
        // ViewHolder, which sets every text view.
        viewHolder.setData(list.get(position));
    }

    /**
     * 替换所有数据。
     */
    public void swap(List<EaringsHistory.DataEntity.DataEnt> datas) {
        // A null list is ignored and the current rows stay. An empty list is passed on and
        // replaces them.
        if (datas != null) {
            replace(datas);
        }
    }

    /**
     * Looks up its six text views once per inflated row, so binding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvWalletTitle;
        TextView tvWalletNum;
        TextView tvWalletName;
        TextView tvWalletTime;
        TextView tvWalletOrderMoney;
        TextView tvWalletGetMoney;

        ViewHolder(View itemView) {
            super(itemView);
            tvWalletTitle = itemView.findViewById(R.id.tv_wallet_title);
            tvWalletNum = itemView.findViewById(R.id.tv_wallet_num);
            tvWalletName = itemView.findViewById(R.id.tv_wallet_name);
            tvWalletTime = itemView.findViewById(R.id.tv_wallet_time);
            tvWalletOrderMoney = itemView.findViewById(R.id.tv_wallet_order_money);
            tvWalletGetMoney = itemView.findViewById(R.id.tv_wallet_get_money);
        }

        /**
         * Labels are joined to raw field values by string concatenation, so a null order number or
         * amount shows as the text "null". Only truename goes through TextUtil.replaceEmpty2
         * first.
         */
        public void setData(EaringsHistory.DataEntity.DataEnt date) {
            tvWalletTitle.setText(date.title);
            tvWalletNum.setText("订单号：" + date.order_number);
            tvWalletName.setText("技师：" + TextUtil.replaceEmpty2(date.truename));
            tvWalletTime.setText(date.jiedan_time);
            tvWalletOrderMoney.setText("订单金额 ¥ " + date.order_money);
            tvWalletGetMoney.setText("+ ¥ " + date.get_money);
        }
    }
}
