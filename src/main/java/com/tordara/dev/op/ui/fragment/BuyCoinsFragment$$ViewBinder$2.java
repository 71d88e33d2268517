package com.tordara.dev.op.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class BuyCoinsFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  public final BuyCoinsFragment fragment;

  public BuyCoinsFragment$$ViewBinder$2(BuyCoinsFragment$$ViewBinder binder, BuyCoinsFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.buy30coins();
  }
}
