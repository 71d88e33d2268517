/*
 * Connects the views of the coin purchase layout to BuyCoinsFragment and routes their clicks to
 * its purchase methods. bind finds four buy buttons and four price labels in the source view and
 * assigns them to the fragment's public fields. It gives each button a listener that calls the
 * matching buy method. It returns an InnerUnbinder holding the four buttons so that unbind can
 * later remove those listeners; the labels get no listener and are not kept. bind must run before
 * unbind, which expects all four buttons to be set.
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

public class BuyCoinsFragment$$ViewBinder<T extends BuyCoinsFragment>
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    // target is cast to BuyCoinsFragment, so binding any other object fails here with a
    // ClassCastException.
    BuyCoinsFragment fragment = (BuyCoinsFragment) target;
    BuyCoinsFragment$$ViewBinder.InnerUnbinder<T> inner = new BuyCoinsFragment$$ViewBinder.InnerUnbinder(fragment);
    // One view variable is reused for each button: it is cast into the fragment field, stored in
    // the unbinder and given a listener before the next id is looked up. The last argument
    // describes which field and method the view feeds.
    View view = finder.findRequiredView(source, R.id.btn_coins_10, "field 'btnCoins10' and method 'buy10coins'");
    fragment.btnCoins10 = (LinearLayout) view;
    inner.coins10View = view;
    view.setOnClickListener(new Buy10CoinsClickListener(this, fragment));
    fragment.tvCoins10Cost = (TextView)finder.findRequiredView(source, R.id.tv_coins_10_cost, "field 'tvCoins10Cost'");
    view = finder.findRequiredView(source, R.id.btn_coins_30, "field 'btnCoins30' and method 'buy30coins'");
    fragment.btnCoins30 = (LinearLayout) view;
    inner.coins30View = view;
    view.setOnClickListener(new Buy30CoinsClickListener(this, fragment));
    fragment.tvCoins30Cost = (TextView)finder.findRequiredView(source, R.id.tv_coins_30_cost, "field 'tvCoins30Cost'");
    view = finder.findRequiredView(source, R.id.btn_coins_60, "field 'btnCoins60' and method 'buy60coins'");
    fragment.btnCoins60 = (LinearLayout) view;
    inner.coins60View = view;
    view.setOnClickListener(new Buy60CoinsClickListener(this, fragment));
    fragment.tvCoins60Cost = (TextView)finder.findRequiredView(source, R.id.tv_coins_60_cost, "field 'tvCoins60Cost'");
    view = finder.findRequiredView(source, R.id.btn_coins_100, "field 'btnCoins100' and method 'buy100coins'");
    fragment.btnCoins100 = (LinearLayout) view;
    inner.coins100View = view;
    view.setOnClickListener(new Buy100CoinsClickListener(this, fragment));
    fragment.tvCoins100Cost = (TextView)finder.findRequiredView(source, R.id.tv_coins_100_cost, "field 'tvCoins100Cost'");
    return inner;
  }

  /**
   * Keeps the views that received click listeners so unbind can reach them; the fragment passed to
   * the constructor is not stored.
   */
  public static class InnerUnbinder<T extends BuyCoinsFragment>
    implements Unbinder
  {
    public View coins10View;
    public View coins30View;
    public View coins60View;
    public View coins100View;

    public InnerUnbinder(T fragment)
    {
    }

    @Override
    public void unbind()
    {
      // detach the click listeners set in bind
      coins10View.setOnClickListener(null);
      // Each view is dereferenced before it is cleared, so unbind must follow a bind and can run
      // only once.
      coins10View = null;
      coins30View.setOnClickListener(null);
      coins30View = null;
      coins60View.setOnClickListener(null);
      coins60View = null;
      coins100View.setOnClickListener(null);
      coins100View = null;
    }
  }

  /**
   * Each of the four listeners holds the fragment, and its base class hands clicks to doClick,
   * which calls one purchase method. The binder argument is not kept.
   */
  public static class Buy10CoinsClickListener extends DebouncingOnClickListener {
    public final BuyCoinsFragment fragment;

    public Buy10CoinsClickListener(BuyCoinsFragment$$ViewBinder binder, BuyCoinsFragment fragment) {
      super();
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      this.fragment.buy10coins();
    }
  }

  public static class Buy30CoinsClickListener extends DebouncingOnClickListener {
    public final BuyCoinsFragment fragment;

    public Buy30CoinsClickListener(BuyCoinsFragment$$ViewBinder binder, BuyCoinsFragment fragment) {
      super();
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      this.fragment.buy30coins();
    }
  }

  public static class Buy60CoinsClickListener extends DebouncingOnClickListener {
    public final BuyCoinsFragment fragment;

    public Buy60CoinsClickListener(BuyCoinsFragment$$ViewBinder binder, BuyCoinsFragment fragment) {
      super();
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      this.fragment.buy60coins();
    }
  }

  public static class Buy100CoinsClickListener extends DebouncingOnClickListener {
    public final BuyCoinsFragment fragment;

    public Buy100CoinsClickListener(BuyCoinsFragment$$ViewBinder binder, BuyCoinsFragment fragment) {
      super();
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      this.fragment.buy100coins();
    }
  }
}
