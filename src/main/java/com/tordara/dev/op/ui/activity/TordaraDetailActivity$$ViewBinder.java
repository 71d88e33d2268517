/*
 * Connects TordaraDetailActivity's layout to the activity through ButterKnife's ViewBinder
 * contract. bind looks up eleven views and stores them in the activity's public fields. It then
 * looks up four buttons, keeps them in an InnerUnbinder and gives each a listener that forwards a
 * click to one activity method. The returned InnerUnbinder's unbind removes those listeners, while
 * the eleven view fields stay set on the activity.
 */
package com.tordara.dev.op.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

public class TordaraDetailActivity$$ViewBinder<T extends TordaraDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The target is passed in, but InnerUnbinder keeps no reference to it; only the four button
    // views are held.
    InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
    // findRequiredView throws when an id is absent from source, and the quoted text names the
    // field or method in that error. A layout lacking any of these ids stops the bind at that
    // line.
    target.sceneView = (RelativeLayout) finder.findRequiredView(source, R.id.scene_view, "field 'sceneView'");
    target.imgScene = (ImageView) finder.findRequiredView(source, R.id.image_scene, "field 'imgScene'");
    target.imgThumb = (ImageView) finder.findRequiredView(source, R.id.image_thumb, "field 'imgThumb'");
    target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvCategory = (TextView) finder.findRequiredView(source, R.id.tv_category, "field 'tvCategory'");
    target.thumbSpecial = (ImageView) finder.findRequiredView(source, R.id.img_special_thumb, "field 'thumbSpecial'");
    target.thumbSpecial2 = (ImageView) finder.findRequiredView(source, R.id.img_special2_thumb, "field 'thumbSpecial2'");
    target.skbSize = (SeekBar) finder.findRequiredView(source, R.id.skb_size, "field 'skbSize'");
    target.skbSpeed = (SeekBar) finder.findRequiredView(source, R.id.skb_speed, "field 'skbSpeed'");
    target.btnLockSpecial = (ImageView) finder.findRequiredView(source, R.id.btn_lock_special, "field 'btnLockSpecial'");
    target.btnLockSpecial2 = (ImageView) finder.findRequiredView(source, R.id.btn_lock_special2, "field 'btnLockSpecial2'");
    // Each button is stored on the unbinder before its listener is set, so unbind can later reach
    // all four views to clear them.
    unbinder.cancelButton = finder.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    unbinder.cancelButton.setOnClickListener(new CancelClickListener(this, target));
    unbinder.addButton = finder.findRequiredView(source, R.id.btn_add, "method 'addTordara'");
    unbinder.addButton.setOnClickListener(new AddTordaraClickListener(this, target));
    unbinder.specialButton = finder.findRequiredView(source, R.id.btn_special, "method 'showSpecialPreview'");
    unbinder.specialButton.setOnClickListener(new ShowSpecialPreviewClickListener(this, target));
    unbinder.special2Button = finder.findRequiredView(source, R.id.btn_special2, "method 'showSpecial2Preview'");
    unbinder.special2Button.setOnClickListener(new ShowSpecial2PreviewClickListener(this, target));
    return unbinder;
  }

  /**
   * Holds the button views only so unbind can clear their listeners; each field is null once
   * unbind has run.
   */
  public static class InnerUnbinder<T extends TordaraDetailActivity> implements Unbinder {
    public View cancelButton;

    public View addButton;

    public View specialButton;

    public View special2Button;

    /**
     * target is accepted to match the construction in bind but is not stored.
     */
    public InnerUnbinder(T target) {
    }

    /**
     * Detaches the four click listeners set in bind.
     */
    @Override
    public void unbind() {
      cancelButton.setOnClickListener(null);
      cancelButton = null;
      addButton.setOnClickListener(null);
      addButton = null;
      specialButton.setOnClickListener(null);
      specialButton = null;
      special2Button.setOnClickListener(null);
      special2Button = null;
    }
  }

  /**
   * Each of the four listener classes holds the activity and calls one of its methods from
   * doClick. DebouncingOnClickListener decides whether a click reaches doClick, dropping one that
   * arrives before it has re-armed after the previous click.
   */
  public static class CancelClickListener extends DebouncingOnClickListener {
    public final TordaraDetailActivity activity;

    /**
     * binder is taken but not kept; only the activity is stored.
     */
    public CancelClickListener(TordaraDetailActivity$$ViewBinder binder, TordaraDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      this.activity.cancel();
    }
  }

  /**
   * Click handler for btn_add. It forwards to addTordara, which inserts and then finishes.
   */
  public static class AddTordaraClickListener extends DebouncingOnClickListener {
    public final TordaraDetailActivity activity;

    public AddTordaraClickListener(TordaraDetailActivity$$ViewBinder binder,
        TordaraDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      this.activity.addTordara();
    }
  }

  /**
   * Forwards to showSpecialPreview, which returns at once while the activity has no connected
   * service.
   */
  public static class ShowSpecialPreviewClickListener extends DebouncingOnClickListener {
    public final TordaraDetailActivity activity;

    public ShowSpecialPreviewClickListener(TordaraDetailActivity$$ViewBinder binder,
        TordaraDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      this.activity.showSpecialPreview();
    }
  }

  /**
   * Same as the class above, for btn_special2, forwarding to showSpecial2Preview.
   */
  public static class ShowSpecial2PreviewClickListener extends DebouncingOnClickListener {
    public final TordaraDetailActivity activity;

    public ShowSpecial2PreviewClickListener(TordaraDetailActivity$$ViewBinder binder,
        TordaraDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      this.activity.showSpecial2Preview();
    }
  }
}
