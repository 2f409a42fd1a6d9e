/*
 * Butter Knife binding for this review-list fragment. It reads the list, the empty view and the
 * refresh layout from the given root into the fragment's fields. unbind() clears them and works a
 * single time.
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
 * Binds SubAppraise3Fragment's review list, empty view and refresh layout.
 */
public class SubAppraise3Fragment_ViewBinding implements Unbinder {
  private SubAppraise3Fragment target;

  public SubAppraise3Fragment_ViewBinding(SubAppraise3Fragment target, View source) {
    this.target = target;

    // Each lookup is required: an absent id or a view of another class throws while binding.
    target.rcCut = Utils.findRequiredViewAsType(source, R.id.rc_sub_app, "field 'rcCut'", RecyclerViewEmptySupport.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SubAppraise3Fragment target = this.target;
    // The first unbind nulls target, so calling unbind again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCut = null;
    target.rlEmpty = null;
    target.refreshLayout = null;
  }
}
