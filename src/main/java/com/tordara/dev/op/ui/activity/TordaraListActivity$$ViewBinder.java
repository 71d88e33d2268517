/*
 * Butter Knife view binder for TordaraListActivity. bind looks up two required views in the source
 * and stores them in the activity's fields. It returns an unbinder that later clears those fields.
 */
package com.tordara.dev.op.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

/**
 * Binds lv_tordara and toolbar into the activity fields. The casts throw ClassCastException if the
 * layout gives those ids another view type.
 */
@SuppressWarnings("unchecked")
public class TordaraListActivity$$ViewBinder<T extends TordaraListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups; if a required view is missing, the lookup throws and the
    // unbinder is never returned.
    InnerUnbinder unbinder = new InnerUnbinder<>(target);
    View view;
    // findRequiredView throws, naming the field in its message, when the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.lv_tordara, "field 'mLvTordara'");
    target.mLvTordara = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = (Toolbar) view;
    return unbinder;
  }

  public static class InnerUnbinder<T extends TordaraListActivity> implements Unbinder {
    protected T target;

    public InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    @CallSuper
    public void unbind() {
      T target = this.target;
      // A second unbind call throws, because the first one nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mLvTordara = null;
      target.mToolbar = null;
      // Dropping the reference lets the activity be collected and marks the bindings as cleared.
      this.target = null;
    }
  }
}
