package com.tordara.dev.op.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class LuckyWheelFragment$$ViewBinder$2 extends DebouncingOnClickListener {
  public final LuckyWheelFragment fragment;

  public LuckyWheelFragment$$ViewBinder$2(LuckyWheelFragment$$ViewBinder binder, LuckyWheelFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.watchAds();
  }
}
