/*
 * Binds the order-detail screen's views onto OrderDetailActivity fields and sends clicks on the
 * cancel and accept buttons to the activity's single onViewClicked, which tells them apart by the
 * clicked view. The constructor looks up the recycler view, both buttons and the swipe-refresh
 * layout under one root view. It also keeps the two button views so that unbind can detach their
 * listeners. unbind may run only once, and afterwards the activity's bound fields are null.
 */
package com.telbedor.business.activity;

import android.view.View;
import android.widget.Button;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.business.R;
import com.telbedor.business.view.WrapRecyclerView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View btOrderCancleView;

  private View btOrderAcceptView;

  /**
   * Uses the window's decor view as the search root, so each required id must be somewhere in the
   * activity's inflated layout.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.rcOrderDetail = Utils.findRequiredViewAsType(source, R.id.rc_order_detail, "field 'rcOrderDetail'", WrapRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_order_cancle, "field 'btOrderCancle' and method 'onViewClicked'");
    target.btOrderCancle = Utils.castView(view, R.id.bt_order_cancle, "field 'btOrderCancle'", Button.class);
    btOrderCancleView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_order_accept, "field 'btOrderAccept' and method 'onViewClicked'");
    target.btOrderAccept = Utils.castView(view, R.id.bt_order_accept, "field 'btOrderAccept'", Button.class);
    btOrderAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.srlMy = Utils.findRequiredViewAsType(source, R.id.srl_my, "field 'srlMy'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcOrderDetail = null;
    target.btOrderCancle = null;
    target.btOrderAccept = null;
    target.srlMy = null;

    btOrderCancleView.setOnClickListener(null);
    btOrderCancleView = null;
    btOrderAcceptView.setOnClickListener(null);
    btOrderAcceptView = null;
  }
}
