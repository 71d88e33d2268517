/*
 * Binds the activity's tab bar, pager and toolbar fields to their layout views for ButterKnife.
 * bind finds each view by id, casts it to the field's type and returns an unbinder whose unbind
 * does nothing, so the fields keep their views.
 */
package com.tordara.dev.op.ui.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.tordara.dev.op.R;

public class EarnCoinActivity$$ViewBinder<T extends EarnCoinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> inner = new InnerUnbinder<>(target);
    View view;
    // findRequiredView fails, naming the quoted field, if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tab_bar, "field 'tabBar'");
    target.tabBar = (TabLayout) view;
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    return inner;
  }

  public static class InnerUnbinder<T extends EarnCoinActivity> implements Unbinder {
    public InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}
