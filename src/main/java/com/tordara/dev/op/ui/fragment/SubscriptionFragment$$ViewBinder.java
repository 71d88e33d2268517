/*
 * Connects SubscriptionFragment's four plan buttons and four price labels to the views of its
 * layout, and routes each button's click to the matching buy method. bind fills the fragment's
 * fields in a fixed button-then-label order. It records each button in an InnerUnbinder, which it
 * returns so the caller can later detach the listeners. The four click listener classes differ
 * only in which buy method they call.
 */
package com.tordara.dev.op.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

public class SubscriptionFragment$$ViewBinder<T extends SubscriptionFragment>
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    // The target must be a SubscriptionFragment; any other object fails this cast before any view
    // is looked up.
    SubscriptionFragment fragment = (SubscriptionFragment) target;
    // Made first so each button can be recorded in it as soon as it is found.
    SubscriptionFragment$$ViewBinder.InnerUnbinder<T> inner = new SubscriptionFragment$$ViewBinder.InnerUnbinder(fragment);
    // findRequiredView fails when the id is absent, and the description names the field and method
    // in that failure. The local view is then reused for each of the four buttons in turn.
    View view = finder.findRequiredView(source, R.id.btn_vip_1, "field 'btnVip1' and method 'buyVip1'");
    fragment.btnVip1 = (LinearLayout) view;
    // Recorded only so unbind can clear this button's listener; the price labels get no listener
    // and are not recorded.
    inner.vip1View = view;
    // The binder passes itself, but the listener keeps only the fragment.
    view.setOnClickListener(new BuyVip1ClickListener(this, fragment));
    fragment.tvVip1Cost = (TextView)finder.findRequiredView(source, R.id.tv_vip_1_cost, "field 'tvVip1Cost'");
    view = finder.findRequiredView(source, R.id.btn_vip_3, "field 'btnVip3' and method 'buyVip3'");
    fragment.btnVip3 = (LinearLayout) view;
    inner.vip3View = view;
    view.setOnClickListener(new BuyVip3ClickListener(this, fragment));
    fragment.tvVip3Cost = (TextView)finder.findRequiredView(source, R.id.tv_vip_3_cost, "field 'tvVip3Cost'");
    view = finder.findRequiredView(source, R.id.btn_vip_6, "field 'btnVip6' and method 'buyVip6'");
    fragment.btnVip6 = (LinearLayout) view;
    inner.vip6View = view;
    view.setOnClickListener(new BuyVip6ClickListener(this, fragment));
    fragment.tvVip6Cost = (TextView)finder.findRequiredView(source, R.id.tv_vip_6_cost, "field 'tvVip6Cost'");
    view = finder.findRequiredView(source, R.id.btn_vip_12, "field 'btnVip12' and method 'buyVip12'");
    fragment.btnVip12 = (LinearLayout) view;
    inner.vip12View = view;
    view.setOnClickListener(new BuyVip12ClickListener(this, fragment));
    fragment.tvVip12Cost = (TextView)finder.findRequiredView(source, R.id.tv_vip_12_cost, "field 'tvVip12Cost'");
    // The unbinder now holds all four buttons, which unbind needs.
    return inner;
  }

  public static class InnerUnbinder<T extends SubscriptionFragment>
    implements Unbinder
  {
    public View vip1View;
    public View vip3View;
    public View vip6View;
    public View vip12View;

    /**
     * The fragment is not kept; unbinding needs only the four button views.
     */
    public InnerUnbinder(T fragment)
    {
    }

    @Override
    public void unbind()
    {
      // detach the click listeners set in bind
      vip1View.setOnClickListener(null);
      // unbind must run at most once after bind, since each view field is null afterwards.
      vip1View = null;
      vip3View.setOnClickListener(null);
      vip3View = null;
      vip6View.setOnClickListener(null);
      vip6View = null;
      vip12View.setOnClickListener(null);
      vip12View = null;
    }
  }

  /**
   * Routes a click to buyVip1. DebouncingOnClickListener ignores repeated taps that come before it
   * re-enables itself, so rapid taps start the billing flow once.
   */
  public static class BuyVip1ClickListener extends DebouncingOnClickListener {
    public final SubscriptionFragment fragment;

    public BuyVip1ClickListener(SubscriptionFragment$$ViewBinder binder, SubscriptionFragment fragment) {
      super();
      this.fragment = fragment;
    }

    /**
     * Called by DebouncingOnClickListener in place of onClick, only for a click the debounce lets
     * through.
     */
    @Override
    public void doClick(View view) {
      this.fragment.buyVip1();
    }
  }

  /**
   * Same as BuyVip1ClickListener, but calls buyVip3.
   */
  public static class BuyVip3ClickListener extends DebouncingOnClickListener {
    public final SubscriptionFragment fragment;

    public BuyVip3ClickListener(SubscriptionFragment$$ViewBinder binder, SubscriptionFragment fragment) {
      super();
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      this.fragment.buyVip3();
    }
  }

  /**
   * Same as BuyVip1ClickListener, but calls buyVip6.
   */
  public static class BuyVip6ClickListener extends DebouncingOnClickListener {
    public final SubscriptionFragment fragment;

    public BuyVip6ClickListener(SubscriptionFragment$$ViewBinder binder, SubscriptionFragment fragment) {
      super();
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      this.fragment.buyVip6();
    }
  }

  /**
   * Same as BuyVip1ClickListener, but calls buyVip12.
   */
  public static class BuyVip12ClickListener extends DebouncingOnClickListener {
    public final SubscriptionFragment fragment;

    public BuyVip12ClickListener(SubscriptionFragment$$ViewBinder binder, SubscriptionFragment fragment) {
      super();
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      this.fragment.buyVip12();
    }
  }
}
