/*
 * Connects WinActivity's layout. bind sets the score and level text views on the activity and
 * makes the next-level button call nextLevel through a debouncing listener. The unbinder holds
 * only that button, because it is the only view given a listener to remove.
 */
package com.tordara.dev.op.minigame.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

public class WinActivity$$ViewBinder<T extends WinActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    T activity = target;
    InnerUnbinder unbinder = new InnerUnbinder(activity);

    View view;
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    activity.tvScore = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    activity.tvLevel = (android.widget.TextView)view;
    // The label names the method this view serves and is used when reporting a missing id. A
    // missing button stops binding at this point.
    view = finder.findRequiredView(source, R.id.btn_next_level, "method 'nextLevel'");
    unbinder.btnNextLevel = view;
    view.setOnClickListener(new NextLevelClickListener(this, activity));
    return unbinder;
  }

  public static class InnerUnbinder<T extends WinActivity> implements Unbinder {
    public View btnNextLevel;

    public InnerUnbinder(final T target) {
    }

    /**
     * Detaches the click listener set in bind.
     */
    @Override
    public void unbind() {
      btnNextLevel.setOnClickListener(null);
      btnNextLevel = null;
    }
  }

  /**
   * Holds only the activity and ignores the binder argument. doClick runs nextLevel once the
   * debouncing base class lets the click through.
   */
  public static class NextLevelClickListener extends DebouncingOnClickListener {
    public final WinActivity activity;

    public NextLevelClickListener(WinActivity$$ViewBinder viewBinder, WinActivity activity) {
      super();
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.nextLevel();
    }
  }
}
