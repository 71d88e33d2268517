package com.tordara.dev.op.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for btn_cancel. It forwards to cancel, which closes the screen.
 */
public class TordaraDetailActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  public final TordaraDetailActivity activity;

  public TordaraDetailActivity$$ViewBinder$1(TordaraDetailActivity$$ViewBinder binder, TordaraDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // Debounced, so a rapid repeat tap does not call this twice.
    this.activity.cancel();
  }
}
