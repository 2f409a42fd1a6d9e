package com.telbedor.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbedor.business.R;
import com.telbedor.business.bean.MyEarningListBean;

import java.util.List;

/**
 * @function 钱包 订单收益记录 适配器
 */
public class OrderMoneyRecyAdapter extends RecyclerView.Adapter<OrderMoneyRecyAdapter.ViewHolder> {

    private Context context;
    private List<MyEarningListBean.DataEntity.EarningsDataEntity.DataEnt> list;

    public OrderMoneyRecyAdapter(Context context, List<MyEarningListBean.DataEntity.EarningsDataEntity.DataEnt> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_order_money_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.setData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    /**
     * 替换所有数据。
     */
    public void swap(List<MyEarningListBean.DataEntity.EarningsDataEntity.DataEnt> datas) {
        if (datas != null) {
            list.clear();
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvOrderMoneyTitle;
        TextView tvOrderMoneyNum;
        TextView tvOrderMoneyTotal;
        TextView tvOrderMoneyGet;

        ViewHolder(View itemView) {
            super(itemView);
            tvOrderMoneyTitle = itemView.findViewById(R.id.tv_order_money_title);
            tvOrderMoneyNum = itemView.findViewById(R.id.tv_order_money_num);
            tvOrderMoneyTotal = itemView.findViewById(R.id.tv_order_money_total);
            tvOrderMoneyGet = itemView.findViewById(R.id.tv_order_money_get);
        }

        public void setData(MyEarningListBean.DataEntity.EarningsDataEntity.DataEnt date) {
            tvOrderMoneyTitle.setText(date.title);
            tvOrderMoneyNum.setText("订单号：" + date.order_number);
            tvOrderMoneyTotal.setText("订单金额 ¥ " + date.order_money);
            tvOrderMoneyGet.setText("+ ¥ " + date.get_money);
        }
    }
}
