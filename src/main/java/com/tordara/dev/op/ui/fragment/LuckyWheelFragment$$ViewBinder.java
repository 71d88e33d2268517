/*
 * Connects the lucky wheel layout to LuckyWheelFragment. bind assigns the wheel view and the spin
 * and coin labels to the fragment's fields. It gives the start and watch-ads buttons listeners
 * that call startWheel and watchAds. The two buttons are not stored in the fragment, only in the
 * returned InnerUnbinder, which unbind uses to remove their listeners.
 */
package com.tordara.dev.op.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

import rubikstudio.library.LuckyWheelView;

public class LuckyWheelFragment$$ViewBinder<T extends LuckyWheelFragment>
  implements ViewBinder
{
  @Override
  public Unbinder bind(Finder finder, Object target, Object source)
  {
    LuckyWheelFragment fragment = (LuckyWheelFragment) target;
    LuckyWheelFragment$$ViewBinder.InnerUnbinder<T> inner = new LuckyWheelFragment$$ViewBinder.InnerUnbinder(fragment);
    fragment.luckyWheelView = (LuckyWheelView) finder.findRequiredView(source, R.id.luckyWheel, "field 'luckyWheelView'");
    fragment.tvYourSpins = (TextView)finder.findRequiredView(source, R.id.tv_your_spins, "field 'tvYourSpins'");
    fragment.tvYourCoins = (TextView)finder.findRequiredView(source, R.id.tv_coins, "field 'tvYourCoins'");
    // This id feeds only a method, so the view stays a plain View and is kept only in the
    // unbinder.
    View view = finder.findRequiredView(source, R.id.btn_start, "method 'startWheel'");
    inner.startButton = view;
    view.setOnClickListener(new StartWheelClickListener(this, fragment));
    view = finder.findRequiredView(source, R.id.btn_watch_ads, "method 'watchAds'");
    inner.watchAdsButton = view;
    view.setOnClickListener(new WatchAdsClickListener(this, fragment));
    return inner;
  }

  /**
   * Holds the two clickable views between bind and unbind; the constructor ignores the fragment it
   * receives.
   */
  public static class InnerUnbinder<T extends LuckyWheelFragment>
    implements Unbinder
  {
    public View startButton;
    public View watchAdsButton;

    public InnerUnbinder(T fragment)
    {
    }

    @Override
    public void unbind()
    {
      // detach the click listeners set in bind
      startButton.setOnClickListener(null);
      // Both views are used before being nulled, so unbind works only once after a bind.
      startButton = null;
      watchAdsButton.setOnClickListener(null);
      watchAdsButton = null;
    }
  }

  /**
   * Forwards a debounced click to the fragment's startWheel; WatchAdsClickListener below does the
   * same for watchAds.
   */
  public static class StartWheelClickListener extends DebouncingOnClickListener {
    public final LuckyWheelFragment fragment;

    public StartWheelClickListener(LuckyWheelFragment$$ViewBinder binder, LuckyWheelFragment fragment) {
      super();
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      this.fragment.startWheel();
    }
  }

  public static class WatchAdsClickListener extends DebouncingOnClickListener {
    public final LuckyWheelFragment fragment;

    public WatchAdsClickListener(LuckyWheelFragment$$ViewBinder binder, LuckyWheelFragment fragment) {
      super();
      this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
      this.fragment.watchAds();
    }
  }
}
