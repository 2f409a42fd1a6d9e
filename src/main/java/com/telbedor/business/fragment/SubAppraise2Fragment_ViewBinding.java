/*
 * Butter Knife binding for this review-list fragment. It puts the list, the refresh layout and the
 * empty view from the root into the fragment. unbind() nulls them and may be called only once.
 */
package com.telbedor.business.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telbedor.business.R;
import com.telbedor.business.view.RecyclerViewEmptySupport;

/**
 * Binds SubAppraise2Fragment's review list, refresh layout and empty view.
 */
public class SubAppraise2Fragment_ViewBinding implements Unbinder {
  private SubAppraise2Fragment target;

  public SubAppraise2Fragment_ViewBinding(SubAppraise2Fragment target, View source) {
    this.target = target;

    // The list is looked up by rc_sub_app. A missing id or a different view class throws at bind
    // time.
    target.rcCut = Utils.findRequiredViewAsType(source, R.id.rc_sub_app, "field 'rcCut'", RecyclerViewEmptySupport.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SubAppraise2Fragment target = this.target;
    // Guards against unbinding twice: the first call sets target to null, so the next one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCut = null;
    target.refreshLayout = null;
    target.rlEmpty = null;
  }
}
