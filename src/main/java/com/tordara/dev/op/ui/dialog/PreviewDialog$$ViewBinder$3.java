package com.tordara.dev.op.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Cancel button handler that forwards to PreviewDialog.closeDialog(). The binder argument is not
 * kept.
 */
public class PreviewDialog$$ViewBinder$3 extends DebouncingOnClickListener {
  public final PreviewDialog dialog;

  public PreviewDialog$$ViewBinder$3(PreviewDialog$$ViewBinder binder, PreviewDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.closeDialog();
  }
}
