/*
 * Butter Knife binding for the order fragment. The constructor finds the order list, the refresh
 * layout, the empty view and the status bar view under the root view and writes them into the
 * fragment's fields. unbind() reverses this exactly once.
 */
package com.telbedor.business.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telbedor.business.R;
import com.telbedor.business.view.RecyclerViewEmptySupport;
import com.telbedor.business.view.my_views.SystemTopStatusBarView;

/**
 * Binds OrderFragment's order list, refresh layout, empty view and status bar view.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout missing any of these four ids fails here, at bind time.
    target.rcOrderList = Utils.findRequiredViewAsType(source, R.id.rc_order_list, "field 'rcOrderList'", RecyclerViewEmptySupport.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.systemTopStatusBarView = Utils.findRequiredViewAsType(source, R.id.system_top_view, "field 'systemTopStatusBarView'", SystemTopStatusBarView.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // After the first unbind the target is null, so a repeated call throws rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcOrderList = null;
    target.refreshLayout = null;
    target.rlEmpty = null;
    target.systemTopStatusBarView = null;
  }
}
