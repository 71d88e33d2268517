/*
 * Wires the preview dialog's layout to the dialog. Three views go into the dialog's fields. The
 * earn, unlock and cancel buttons get click listeners that call earn, unlock and closeDialog. The
 * button views are kept on the unbinder, and on unbind the unbinder only drops its target
 * reference.
 */
package com.tordara.dev.op.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

public class PreviewDialog$$ViewBinder<T extends PreviewDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    PreviewDialog$$ViewBinder.InnerUnbinder unbinder = new PreviewDialog$$ViewBinder.InnerUnbinder<>(target);
    // Each lookup throws if its id is absent, so the layout must contain all six ids.
    target.mascotWrapper = finder.findRequiredView(source, R.id.mascotview_wrapper, "field 'mascotWrapper'");
    target.tvYourCoin = finder.findRequiredView(source, R.id.tv_your_coin, "field 'tvYourCoin'");
    target.tvUnlock = finder.findRequiredView(source, R.id.tv_unlock, "field 'tvUnlock'");
    // The quoted text names the method the click will call and appears in the error if btn_earn is
    // missing.
    unbinder.earnButton = finder.findRequiredView(source, R.id.btn_earn, "method 'earn'");
    unbinder.earnButton.setOnClickListener(new EarnClickListener(this,target));
    unbinder.unlockButton = finder.findRequiredView(source, R.id.btn_unlock, "method 'unlock'");
    unbinder.unlockButton.setOnClickListener(new UnlockClickListener(this,target));
    unbinder.cancelButton = finder.findRequiredView(source, R.id.btn_cancel, "method 'closeDialog'");
    unbinder.cancelButton.setOnClickListener(new CloseDialogClickListener(this,target));
    return unbinder;
  }

  /**
   * Keeps the three bound buttons reachable from the unbinder after binding.
   */
  public static class InnerUnbinder<T extends PreviewDialog> implements Unbinder {
    protected T target;

    public View earnButton;

    public View unlockButton;

    public View cancelButton;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding twice throws, because target is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      this.target = null;
    }
  }

  /**
   * DebouncingOnClickListener drops a repeat click that arrives before clicks are re-enabled on
   * the main thread, so a double tap calls earn once.
   */
  public static class EarnClickListener extends DebouncingOnClickListener {
    public final PreviewDialog dialog;

    /**
     * The binder argument is not kept; only the dialog is stored.
     */
    public EarnClickListener(PreviewDialog$$ViewBinder binder, PreviewDialog dialog) {
      super();
      this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
      dialog.earn();
    }
  }

  public static class UnlockClickListener extends DebouncingOnClickListener {
    public final PreviewDialog dialog;

    public UnlockClickListener(PreviewDialog$$ViewBinder binder, PreviewDialog dialog) {
      super();
      this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
      dialog.unlock();
    }
  }

  public static class CloseDialogClickListener extends DebouncingOnClickListener {
    public final PreviewDialog dialog;

    public CloseDialogClickListener(PreviewDialog$$ViewBinder binder, PreviewDialog dialog) {
      super();
      this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
      dialog.closeDialog();
    }
  }
}
