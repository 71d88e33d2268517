package com.tordara.dev.op.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Unlock button handler that forwards to UnlockTordaraDialog.unlock(). The binder argument is not
 * kept.
 */
public class UnlockTordaraDialog$$ViewBinder$2 extends DebouncingOnClickListener {
  public final UnlockTordaraDialog dialog;

  public UnlockTordaraDialog$$ViewBinder$2(UnlockTordaraDialog$$ViewBinder binder,
      UnlockTordaraDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.unlock();
  }
}
