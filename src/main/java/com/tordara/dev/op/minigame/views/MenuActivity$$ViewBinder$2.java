package com.tordara.dev.op.minigame.views;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class MenuActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  public final MenuActivity activity;

  public MenuActivity$$ViewBinder$2(MenuActivity$$ViewBinder viewBinder, MenuActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.newGame();
  }
}
