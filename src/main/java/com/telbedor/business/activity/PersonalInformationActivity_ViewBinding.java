/*
 * Binds the profile screen's nickname text, avatar image and nickname row onto
 * PersonalInformationActivity fields. Clicks on the avatar and on the nickname row both go to the
 * activity's onViewClicked, which picks an action by view id. The two clickable views are kept so
 * that unbind can remove their listeners and null every bound field; unbind may run only once.
 */
package com.telbedor.business.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;

  private View civPersonHeadView;

  private View rlNichengView;

  /**
   * Searches from the window's decor view, so the ids must be in the activity's inflated layout.
   */
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvNicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tvNicheng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_person_head, "field 'cv' and method 'onViewClicked'");
    target.cv = Utils.castView(view, R.id.civ_person_head, "field 'cv'", CircleImageView.class);
    civPersonHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nicheng, "field 'rlNicheng' and method 'onViewClicked'");
    target.rlNicheng = Utils.castView(view, R.id.rl_nicheng, "field 'rlNicheng'", RelativeLayout.class);
    rlNichengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNicheng = null;
    target.cv = null;
    target.rlNicheng = null;

    civPersonHeadView.setOnClickListener(null);
    civPersonHeadView = null;
    rlNichengView.setOnClickListener(null);
    rlNichengView = null;
  }
}
