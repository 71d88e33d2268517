/*
 * Fills a MoreAppsAdapter.ViewHolder's title, text, icon, main image and install button by looking
 * up each required id in the source view through the Finder. It returns the InnerUnbinder made for
 * that holder.
 */
package com.tordara.dev.op.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

public class MoreAppsAdapter$ViewHolder$$ViewBinder<T extends MoreAppsAdapter.ViewHolder> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // Any target that is not a MoreAppsAdapter.ViewHolder throws ClassCastException here.
    MoreAppsAdapter.ViewHolder holder = (MoreAppsAdapter.ViewHolder) target;
    Unbinder unbinder = new InnerUnbinder<>(holder);
    // Each lookup fails with the quoted field name if its id is missing from the inflated row.
    holder.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");

    holder.tvText = (TextView) finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");

    holder.imgIcon = (ImageView) finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");

    holder.imgMain = (ImageView) finder.findRequiredView(source, R.id.img_main, "field 'imgMain'");

    holder.btnInstall = (Button) finder.findRequiredView(source, R.id.btn_install, "field 'btnInstall'");

    return unbinder;
  }

  public static class InnerUnbinder<T extends MoreAppsAdapter.ViewHolder> implements Unbinder {
    public InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}
