/*
 * Butter Knife binding for the appraisal fragment. The constructor looks up the view pager and the
 * status bar view inside the given root and stores them on the fragment. unbind() nulls those
 * fields again and can succeed only once.
 */
package com.telbedor.business.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.business.R;
import com.telbedor.business.view.my_views.SystemTopStatusBarView;

/**
 * Binds AppraiseFragment's view pager and status bar view.
 */
public class AppraiseFragment_ViewBinding implements Unbinder {
  private AppraiseFragment target;

  public AppraiseFragment_ViewBinding(AppraiseFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the given class. The quoted
    // text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.systemTopStatusBarView = Utils.findRequiredViewAsType(source, R.id.system_top_view, "field 'systemTopStatusBarView'", SystemTopStatusBarView.class);
  }

  @Override
  public void unbind() {
    AppraiseFragment target = this.target;
    // target is cleared on the first unbind, so a second call reaches this check and throws
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.systemTopStatusBarView = null;
  }
}
