package com.tordara.dev.op.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for btn_add. It forwards to addTordara, which inserts and then finishes.
 */
public class TordaraDetailActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  public final TordaraDetailActivity activity;

  public TordaraDetailActivity$$ViewBinder$2(TordaraDetailActivity$$ViewBinder binder,
      TordaraDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    // The debounce keeps a double tap from inserting and starting the service twice.
    this.activity.addTordara();
  }
}
