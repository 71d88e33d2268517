package com.tordara.dev.op.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

public class BuyCoinsFragment$$ViewBinder<T extends BuyCoinsFragment>
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    BuyCoinsFragment fragment = (BuyCoinsFragment) target;
    BuyCoinsFragment$$ViewBinder.InnerUnbinder<T> inner = new BuyCoinsFragment$$ViewBinder.InnerUnbinder(fragment);
    View localView = (View)finder.findRequiredView(source, R.id.btn_coins_10, "field 'btnCoins10' and method 'buy10coins'");
    fragment.btnCoins10 = ((LinearLayout)localView);
    inner.coins10View = localView;
    localView.setOnClickListener(new BuyCoinsFragment$$ViewBinder$1(this, fragment));
    fragment.tvCoins10Cost = (TextView)finder.findRequiredView(source, R.id.tv_coins_10_cost, "field 'tvCoins10Cost'");
    localView = (View)finder.findRequiredView(source, R.id.btn_coins_30, "field 'btnCoins30' and method 'buy30coins'");
    fragment.btnCoins30 = ((LinearLayout)localView);
    inner.coins30View = localView;
    localView.setOnClickListener(new BuyCoinsFragment$$ViewBinder$2(this, fragment));
    fragment.tvCoins30Cost = (TextView)finder.findRequiredView(source, R.id.tv_coins_30_cost, "field 'tvCoins30Cost'");
    localView = (View)finder.findRequiredView(source, R.id.btn_coins_60, "field 'btnCoins60' and method 'buy60coins'");
    fragment.btnCoins60 = ((LinearLayout)localView);
    inner.coins60View = localView;
    localView.setOnClickListener(new BuyCoinsFragment$$ViewBinder$3(this, fragment));
    fragment.tvCoins60Cost = (TextView)finder.findRequiredView(source, R.id.tv_coins_60_cost, "field 'tvCoins60Cost'");
    localView = (View)finder.findRequiredView(source, R.id.btn_coins_100, "field 'btnCoins100' and method 'buy100coins'");
    fragment.btnCoins100 = ((LinearLayout)localView);
    inner.coins100View = localView;
    localView.setOnClickListener(new BuyCoinsFragment$$ViewBinder$4(this, fragment));
    fragment.tvCoins100Cost = (TextView)finder.findRequiredView(source, R.id.tv_coins_100_cost, "field 'tvCoins100Cost'");
    return inner;
  }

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
      coins10View = null;
      coins30View.setOnClickListener(null);
      coins30View = null;
      coins60View.setOnClickListener(null);
      coins60View = null;
      coins100View.setOnClickListener(null);
      coins100View = null;
    }
  }
}
