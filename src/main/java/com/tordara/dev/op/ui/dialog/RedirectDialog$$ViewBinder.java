/*
 * Binds the redirect dialog's title and message views, throwing if either id is missing, and nulls
 * them on unbind.
 */
package com.tordara.dev.op.ui.dialog;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

public class RedirectDialog$$ViewBinder<T extends RedirectDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    RedirectDialog$$ViewBinder.InnerUnbinder unbinder = new RedirectDialog$$ViewBinder.InnerUnbinder<>(target);
    // The quoted text names the field in the exception raised when text_title is not found.
    target.tvTitle = finder.findRequiredView(source, R.id.text_title, "field 'tvTitle'");
    target.tvMsg = finder.findRequiredView(source, R.id.text_content, "field 'tvMsg'");
    return unbinder;
  }

  public static class InnerUnbinder<T extends RedirectDialog> implements Unbinder {
    protected T target;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      T target = this.target;
      // An unbinder that was already cleared throws on a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvTitle = null;
      target.tvMsg = null;

      // Dropping target makes any later unbind call fail the check above.
      this.target = null;
    }
  }
}
