package com.tordara.dev.op.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Cancel button handler that forwards to UnlockTordaraDialog.closeDialog(). The binder argument is
 * not kept.
 */
public class UnlockTordaraDialog$$ViewBinder$3 extends DebouncingOnClickListener {
  public final UnlockTordaraDialog dialog;

  public UnlockTordaraDialog$$ViewBinder$3(UnlockTordaraDialog$$ViewBinder binder,
      UnlockTordaraDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.closeDialog();
  }
}
