package com.tordara.dev.op.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Earn button handler that forwards to UnlockTordaraDialog.earn(). The binder argument is not
 * kept.
 */
public class UnlockTordaraDialog$$ViewBinder$1 extends DebouncingOnClickListener {
  public final UnlockTordaraDialog dialog;

  public UnlockTordaraDialog$$ViewBinder$1(UnlockTordaraDialog$$ViewBinder binder,
      UnlockTordaraDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.earn();
  }
}
