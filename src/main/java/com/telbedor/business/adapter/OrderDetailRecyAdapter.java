package com.telbedor.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbedor.business.R;

import java.util.List;

/**
 * @function 订单详情 进度时间 适配器
 * 每行一个时间，按位置依次是 接单、出发、到达、完成。
 */
public class OrderDetailRecyAdapter extends RecyclerView.Adapter<OrderDetailRecyAdapter.ViewHolder> {

    /**
     * 与 jiedan_time、chufa_time、daoda_time、over_time 的顺序一致
     */
    private static final String[] STEPS = {"已接单", "已出发", "已到达", "已完成"};

    private Context context;
    private List<String> list;

    public OrderDetailRecyAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recy_order_detail_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.tvOrderStep.setText(STEPS[position]);
        viewHolder.tvOrderStepTime.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    /**
     * 替换所有数据。
     */
    public void swap(List<String> datas) {
        if (datas != null) {
            list.clear();
            list.addAll(datas);
            notifyDataSetChanged();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvOrderStep;
        TextView tvOrderStepTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvOrderStep = itemView.findViewById(R.id.tv_order_step);
            tvOrderStepTime = itemView.findViewById(R.id.tv_order_step_time);
        }
    }
}
