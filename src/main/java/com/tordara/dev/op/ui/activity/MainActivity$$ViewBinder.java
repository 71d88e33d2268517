/*
 * Connects MainActivity's layout to its fields and click handlers. bind looks up each required
 * view by id, stores the grid, switch and coin label on the activity, and gives every clickable
 * view a listener that forwards to one MainActivity method. The returned InnerUnbinder keeps the
 * five clickable views so unbind can detach their listeners later. bind has to run after the
 * activity's content view is set, because every lookup is required and fails if the view is
 * absent.
 */
package com.tordara.dev.op.ui.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {

    /**
     * Holds the five views that got listeners in bind; the constructor ignores its target and
     * stores nothing from it.
     */
    public static class InnerUnbinder<T extends MainActivity> implements Unbinder {
        public View coinsView;
        public View settingsButton;
        public View joinCommunityButton;
        public View gameButton;
        public View moreAppButton;

        public InnerUnbinder(T target) {
        }

        @Override
        public void unbind() {
            // detach the click listeners set in bind
            coinsView.setOnClickListener(null);
            // Each reference is dropped right after its listener is cleared. The activity's own
            // fields tvCoins, mLvTordara and mSwtEnable are not touched, so they still point at
            // their views after unbind.
            coinsView = null;
            settingsButton.setOnClickListener(null);
            settingsButton = null;
            joinCommunityButton.setOnClickListener(null);
            joinCommunityButton = null;
            gameButton.setOnClickListener(null);
            gameButton = null;
            moreAppButton.setOnClickListener(null);
            moreAppButton = null;
        }
    }

    /**
     * findRequiredView throws when the id is missing from source, and puts the quoted string into
     * the message to name the field or method the view was for. A layout lacking any of these
     * seven ids therefore fails here, not at first use.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
        target.mLvTordara = (RecyclerView) finder.findRequiredView(source, R.id.lv_tordara, "field 'mLvTordara'");
        target.mSwtEnable = (Switch) finder.findRequiredView(source, R.id.swt_enable, "field 'mSwtEnable'");
        // tv_coins is both a field and a click target, so the same view goes into target.tvCoins
        // and into the unbinder.
        View view = finder.findRequiredView(source, R.id.tv_coins, "field 'tvCoins' and method 'earnCoins'");
        target.tvCoins = (TextView)view;
        unbinder.coinsView = view;
        view.setOnClickListener(new EarnCoinsClickListener(this, target));
        // The variable is reused for the last four buttons, which have no activity field: each
        // gets only a listener and an unbinder slot.
        view = finder.findRequiredView(source, R.id.btn_settings, "method 'settings'");
        unbinder.settingsButton = view;
        view.setOnClickListener(new SettingsClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_join_community, "method 'joinCommunity'");
        unbinder.joinCommunityButton = view;
        view.setOnClickListener(new JoinCommunityClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_game, "method 'playMiniGame'");
        unbinder.gameButton = view;
        view.setOnClickListener(new PlayMiniGameClickListener(this, target));
        view = finder.findRequiredView(source, R.id.btn_more_app, "method 'moreApps'");
        unbinder.moreAppButton = view;
        view.setOnClickListener(new MoreAppsClickListener(this, target));
        return unbinder;
    }

    /**
     * Like the other four listener classes below, it keeps only the activity; the binder argument
     * is accepted and not stored. ButterKnife's DebouncingOnClickListener calls doClick from
     * onClick and drops further clicks until the current one has been handled.
     */
    public static class EarnCoinsClickListener extends DebouncingOnClickListener {
        public final MainActivity target;

        public EarnCoinsClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
            this.target = activity;
        }

        @Override
        public void doClick(View view) {
            this.target.earnCoins();
        }
    }

    /**
     * Same shape as EarnCoinsClickListener; a btn_settings click reaches MainActivity.settings().
     */
    public static class SettingsClickListener extends DebouncingOnClickListener {
        public final MainActivity target;

        public SettingsClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
            this.target = activity;
        }

        @Override
        public void doClick(View view) {
            this.target.settings();
        }
    }

    /**
     * A btn_join_community click reaches MainActivity.joinCommunity().
     */
    public static class JoinCommunityClickListener extends DebouncingOnClickListener {
        public final MainActivity target;

        public JoinCommunityClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
            this.target = activity;
        }

        @Override
        public void doClick(View view) {
            this.target.joinCommunity();
        }
    }

    /**
     * A btn_game click reaches MainActivity.playMiniGame().
     */
    public static class PlayMiniGameClickListener extends DebouncingOnClickListener {
        public final MainActivity target;

        public PlayMiniGameClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
            this.target = activity;
        }

        @Override
        public void doClick(View view) {
            this.target.playMiniGame();
        }
    }

    /**
     * A btn_more_app click reaches MainActivity.moreApps().
     */
    public static class MoreAppsClickListener extends DebouncingOnClickListener {
        public final MainActivity target;

        public MoreAppsClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
            this.target = activity;
        }

        @Override
        public void doClick(View view) {
            this.target.moreApps();
        }
    }
}
