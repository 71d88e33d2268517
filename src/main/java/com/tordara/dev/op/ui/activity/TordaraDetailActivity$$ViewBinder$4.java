package com.tordara.dev.op.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for btn_special2. It forwards to showSpecial2Preview.
 */
public class TordaraDetailActivity$$ViewBinder$4 extends DebouncingOnClickListener {
  public final TordaraDetailActivity activity;

  public TordaraDetailActivity$$ViewBinder$4(TordaraDetailActivity$$ViewBinder binder,
      TordaraDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The debounce keeps a double tap from opening two preview dialogs.
    this.activity.showSpecial2Preview();
  }
}
