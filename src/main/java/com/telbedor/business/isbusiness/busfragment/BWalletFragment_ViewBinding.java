/*
 * Butter Knife binding for the business wallet fragment. The constructor stores the two balance
 * text views, the record link and the withdraw button on the fragment. Taps on the record link and
 * the button both go to the fragment's onViewClicked. unbind() nulls the fields and removes both
 * listeners, and works only once.
 */
package com.telbedor.business.isbusiness.busfragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.business.R;

/**
 * Binds BWalletFragment's balance views and routes the record link and the withdraw button to
 * onViewClicked.
 */
public class BWalletFragment_ViewBinding implements Unbinder {
  private BWalletFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View tvWalletRecordView;
  private View btDownMoneyView;

  public BWalletFragment_ViewBinding(final BWalletFragment target, View source) {
    this.target = target;

    View view;
    target.tvMyMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tvMyMoney'", TextView.class);
    target.tvJiesuanMoney = Utils.findRequiredViewAsType(source, R.id.tv_jiesuan_money, "field 'tvJiesuanMoney'", TextView.class);
    // The link is needed as a field and as a click source, so it is found untyped once, cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_wallet_record, "field 'tvWalletRecord' and method 'onViewClicked'");
    target.tvWalletRecord = Utils.castView(view, R.id.tv_wallet_record, "field 'tvWalletRecord'", TextView.class);
    tvWalletRecordView = view;
    // The debouncing listener ignores a click that arrives too soon after one just handled, then
    // passes the view to onViewClicked, which can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_down_money, "field 'btDownMoney' and method 'onViewClicked'");
    target.btDownMoney = Utils.castView(view, R.id.bt_down_money, "field 'btDownMoney'", Button.class);
    btDownMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BWalletFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyMoney = null;
    target.tvJiesuanMoney = null;
    target.tvWalletRecord = null;
    target.btDownMoney = null;

    // Detaching the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes.
    tvWalletRecordView.setOnClickListener(null);
    tvWalletRecordView = null;
    btDownMoneyView.setOnClickListener(null);
    btDownMoneyView = null;
  }
}
