/*
 * Butter Knife binding for the commission record screen. It finds the empty view, the record list
 * and the refresh layout and stores them on the activity. unbind() clears the fields once.
 */
package com.telbedor.business.isbusiness.busactivity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telbedor.business.R;
import com.telbedor.business.view.RecyclerViewEmptySupport;

/**
 * Binds the empty view, commission record list and refresh layout of BWalletRecordActivity.
 */
public class BWalletRecordActivity_ViewBinding implements Unbinder {
  private BWalletRecordActivity target;

  public BWalletRecordActivity_ViewBinding(BWalletRecordActivity target) {
    // The one-argument form searches the window's decor view. The layout must already be set with
    // setContentView, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BWalletRecordActivity_ViewBinding(BWalletRecordActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from the layout or the view has another
    // class.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.rcWalletRecord = Utils.findRequiredViewAsType(source, R.id.rc_wallet_record, "field 'rcWalletRecord'", RecyclerViewEmptySupport.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BWalletRecordActivity target = this.target;
    // The first unbind sets target to null, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEmpty = null;
    target.rcWalletRecord = null;
    target.refreshLayout = null;
  }
}
