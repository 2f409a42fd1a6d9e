/*
 * Butter Knife binding for the business order fragment. It reads the refresh layout, the order
 * list and the empty view from the root into the fragment. unbind() clears them and can be called
 * just once.
 */
package com.telbedor.business.isbusiness.busfragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telbedor.business.R;
import com.telbedor.business.view.RecyclerViewEmptySupport;

/**
 * Binds BOrderFragment's refresh layout, order list and empty view.
 */
public class BOrderFragment_ViewBinding implements Unbinder {
  private BOrderFragment target;

  public BOrderFragment_ViewBinding(BOrderFragment target, View source) {
    this.target = target;

    // Required lookup: it throws if the id is missing under source or the view has another class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcOrderList = Utils.findRequiredViewAsType(source, R.id.rc_order_list, "field 'rcOrderList'", RecyclerViewEmptySupport.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BOrderFragment target = this.target;
    // After the first unbind nulls target, any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcOrderList = null;
    target.rlEmpty = null;
  }
}
