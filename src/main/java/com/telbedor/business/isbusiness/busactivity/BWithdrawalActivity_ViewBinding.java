/*
 * Butter Knife binding for the withdrawal screen. The constructor assigns the balance text, the
 * amount, name and account inputs, the intro and type labels and the account panel to the
 * activity. It also routes taps on the record link, the submit button and the type selector to the
 * activity's onViewClicked. unbind() nulls the fields and detaches the three listeners, and may
 * run only once.
 */
package com.telbedor.business.isbusiness.busactivity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telbedor.business.R;

/**
 * Binds the views of BWithdrawalActivity and routes its three clickable views to onViewClicked.
 */
public class BWithdrawalActivity_ViewBinding implements Unbinder {
  private BWithdrawalActivity target;

  /**
   * Views that received click listeners are held here so unbind can detach those listeners later.
   */
  private View tvTxRecordView;
  private View btDownMoneyView;
  private View withdrawalTypeView;

  public BWithdrawalActivity_ViewBinding(BWithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BWithdrawalActivity_ViewBinding(final BWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.tvTxShouyiMoney = Utils.findRequiredViewAsType(source, R.id.tv_tx_shouyi_money, "field 'tvTxShouyiMoney'", TextView.class);
    target.etTixianMoney = Utils.findRequiredViewAsType(source, R.id.et_tixian_money, "field 'etTixianMoney'", EditText.class);
    target.etZfbName = Utils.findRequiredViewAsType(source, R.id.et_zfb_name, "field 'etZfbName'", EditText.class);
    target.etZfbNum = Utils.findRequiredViewAsType(source, R.id.et_zfb_num, "field 'etZfbNum'", EditText.class);
    // These views serve as both a field and a click source, so they are found untyped once, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_tx_record, "field 'tvTxRecord' and method 'onViewClicked'");
    target.tvTxRecord = Utils.castView(view, R.id.tv_tx_record, "field 'tvTxRecord'", TextView.class);
    tvTxRecordView = view;
    // Butter Knife's debouncing listener drops a click that arrives too soon after one it has just
    // handled, then passes the tapped view on so onViewClicked can tell the three sources apart by
    // id.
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
    target.introTv = Utils.findRequiredViewAsType(source, R.id.intro_tv, "field 'introTv'", TextView.class);
    target.withdrawal_type_tv = Utils.findRequiredViewAsType(source, R.id.withdrawal_type_tv, "field 'withdrawal_type_tv'", TextView.class);
    target.alipay_view = Utils.findRequiredViewAsType(source, R.id.alipay_view, "field 'alipay_view'", LinearLayout.class);
    // withdrawal_type has no field on the activity. Only its click listener is bound, so the view
    // is kept solely in withdrawalTypeView.
    view = Utils.findRequiredView(source, R.id.withdrawal_type, "method 'onViewClicked'");
    withdrawalTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BWithdrawalActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTxShouyiMoney = null;
    target.etTixianMoney = null;
    target.etZfbName = null;
    target.etZfbNum = null;
    target.tvTxRecord = null;
    target.btDownMoney = null;
    target.introTv = null;
    target.withdrawal_type_tv = null;
    target.alipay_view = null;

    // Listeners are removed as well as fields, so the views stop referring back to the activity
    // through the anonymous classes.
    tvTxRecordView.setOnClickListener(null);
    tvTxRecordView = null;
    btDownMoneyView.setOnClickListener(null);
    btDownMoneyView = null;
    withdrawalTypeView.setOnClickListener(null);
    withdrawalTypeView = null;
  }
}
