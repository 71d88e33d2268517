package com.tordara.dev.op.minigame.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class WinActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  public final WinActivity activity;

  public WinActivity$$ViewBinder$1(WinActivity$$ViewBinder viewBinder, WinActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.nextLevel();
  }
}
