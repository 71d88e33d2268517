package com.tordara.dev.op.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class SubscriptionFragment$$ViewBinder$1 extends DebouncingOnClickListener {
  public final SubscriptionFragment fragment;

  public SubscriptionFragment$$ViewBinder$1(SubscriptionFragment$$ViewBinder binder, SubscriptionFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.buyVip1();
  }
}
