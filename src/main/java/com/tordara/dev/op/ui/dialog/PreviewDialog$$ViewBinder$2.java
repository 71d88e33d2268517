package com.tordara.dev.op.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Unlock button handler that forwards to PreviewDialog.unlock(). The binder argument is not kept.
 */
public class PreviewDialog$$ViewBinder$2 extends DebouncingOnClickListener {
  public final PreviewDialog dialog;

  public PreviewDialog$$ViewBinder$2(PreviewDialog$$ViewBinder binder, PreviewDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.unlock();
  }
}
