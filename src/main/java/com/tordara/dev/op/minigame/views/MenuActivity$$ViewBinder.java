/*
 * Connects MenuActivity's layout to its fields and click handlers. bind looks up the level text
 * and the two buttons, stores the text view on the activity, and routes each button's clicks to
 * the matching activity method. The returned unbinder keeps both buttons so their listeners can be
 * removed later.
 */
package com.tordara.dev.op.minigame.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

public class MenuActivity$$ViewBinder<T extends MenuActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = new InnerUnbinder(target);

    View view;
    // Each lookup passes a label naming the field or method it serves, which the finder uses in
    // its message if the id is missing from the layout. The cast assumes tv_level is a TextView.
    view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = (android.widget.TextView)view;
    view = finder.findRequiredView(source, R.id.btn_resume, "method 'resumeGame'");
    // The button is stored on the unbinder rather than the activity, since only unbind uses it to
    // clear the listener.
    unbinder.btnResume = view;
    view.setOnClickListener(new ResumeGameClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_new_game, "method 'newGame'");
    unbinder.btnNewGame = view;
    view.setOnClickListener(new NewGameClickListener(this, target));
    return unbinder;
  }

  public static class InnerUnbinder<T extends MenuActivity> implements Unbinder {
    public View btnResume;

    public View btnNewGame;

    public InnerUnbinder(final T target) {
    }

    /**
     * Detaches the two click listeners set in bind.
     */
    @Override
    public void unbind() {
      btnResume.setOnClickListener(null);
      btnResume = null;
      btnNewGame.setOnClickListener(null);
      btnNewGame = null;
    }
  }

  /**
   * The base class calls doClick, so a press on Resume runs resumeGame on the bound activity. The
   * binder argument is not kept.
   */
  public static class ResumeGameClickListener extends DebouncingOnClickListener {
    public final MenuActivity activity;

    public ResumeGameClickListener(MenuActivity$$ViewBinder viewBinder, MenuActivity activity) {
      super();
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.resumeGame();
    }
  }

  public static class NewGameClickListener extends DebouncingOnClickListener {
    public final MenuActivity activity;

    public NewGameClickListener(MenuActivity$$ViewBinder viewBinder, MenuActivity activity) {
      super();
      this.activity = activity;
    }

    @Override
    public void doClick(View view) {
      activity.newGame();
    }
  }
}
