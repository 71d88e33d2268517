package com.tordara.dev.op.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Earn button handler that forwards to PreviewDialog.earn(). The binder argument is not kept.
 */
public class PreviewDialog$$ViewBinder$1 extends DebouncingOnClickListener {
  public final PreviewDialog dialog;

  public PreviewDialog$$ViewBinder$1(PreviewDialog$$ViewBinder binder, PreviewDialog dialog) {
    super();
    this.dialog = dialog;
  }

  @Override
  public void doClick(View view) {
    dialog.earn();
  }
}
