/*
 * Butter Knife binding for the withdrawal record screen. It looks up the empty view, the record
 * list and the refresh layout and assigns them to the activity's fields. unbind() clears them a
 * single time.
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
 * Binds the empty view, withdrawal record list and refresh layout of
 * BWithDrawalRecordActivity.
 */
public class BWithDrawalRecordActivity_ViewBinding implements Unbinder {
  private BWithDrawalRecordActivity target;

  public BWithDrawalRecordActivity_ViewBinding(BWithDrawalRecordActivity target) {
    // Delegates with the window's decor view as the root, which holds views only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public BWithDrawalRecordActivity_ViewBinding(BWithDrawalRecordActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view class throws when binding.
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.rcDrawRecord = Utils.findRequiredViewAsType(source, R.id.rc_draw_record, "field 'rcDrawRecord'", RecyclerViewEmptySupport.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BWithDrawalRecordActivity target = this.target;
    // target is nulled on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEmpty = null;
    target.rcDrawRecord = null;
    target.refreshLayout = null;
  }
}
