/*
 * Fills the five view fields of an ActiveTordaraAdapter.ViewHolder by looking up each required id
 * in the source view through the given Finder. It then returns the InnerUnbinder it made for that
 * holder before the lookups.
 */
package com.tordara.dev.op.ui.adapter;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

/**
 * Assigns each ViewHolder field from the view with the matching id in item_active_tordara.
 */
public class ActiveTordaraAdapter$ViewHolder$$ViewBinder<T extends ActiveTordaraAdapter.ViewHolder> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The target is cast straight to the holder type, so passing any other object throws
    // ClassCastException before any field is set.
    ActiveTordaraAdapter.ViewHolder holder = (ActiveTordaraAdapter.ViewHolder) target;
    Unbinder unbinder = new InnerUnbinder<>(holder);
    // The quoted text names the field in the error findRequiredView raises when the id is absent
    // from the source view.
    holder.mImg = (ImageView) finder.findRequiredView(source, R.id.img, "field 'mImg'");

    holder.mBtnAdd = (ImageView) finder.findRequiredView(source, R.id.img_add, "field 'mBtnAdd'");

    holder.mBtnRemove = (ImageView) finder.findRequiredView(source, R.id.img_remove, "field 'mBtnRemove'");

    // These two cards are the ones the adapter toggles between, one for a mascot row and one for
    // the add cell.
    holder.mTordaraLayout = (CardView) finder.findRequiredView(source, R.id.tordara_layout, "field 'mTordaraLayout'");

    holder.mBtnAddLayout = (CardView) finder.findRequiredView(source, R.id.btn_add_layout, "field 'mBtnAddLayout'");

    return unbinder;
  }

  public static class InnerUnbinder<T extends ActiveTordaraAdapter.ViewHolder> implements Unbinder {
    public InnerUnbinder(T target) {
    }

    @Override
    public void unbind() {
    }
  }
}
