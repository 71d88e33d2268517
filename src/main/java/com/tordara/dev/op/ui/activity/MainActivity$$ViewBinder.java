package com.tordara.dev.op.ui.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

/**
 * Assigns the activity_main views to the activity's fields and wires the five click handlers.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {

    /**
     * Keeps only the views that got a click listener, so unbind can clear them. The list and
     * switch are not tracked.
     */
    public static class InnerUnbinder<T extends MainActivity> implements Unbinder {
        public View coinsView;
        public View settingsButton;
        public View joinCommunityButton;
        public View gameButton;
        public View moreAppButton;

        public InnerUnbinder(T target) {
        }

        /**
         * Valid once after bind. Every field is nulled, so a second call throws
         * NullPointerException.
         */
        @Override
        public void unbind() {
            // detach the click listeners set in bind
            coinsView.setOnClickListener(null);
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

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
        target.mLvTordara = (RecyclerView)((View)finder.findRequiredView(source, R.id.lv_tordara, "field 'mLvTordara'"));
        target.mSwtEnable = (Switch)((View)finder.findRequiredView(source, R.id.swt_enable, "field 'mSwtEnable'"));
        // The coin label is both a field and a click target, so one lookup serves both.
        View view = (View)finder.findRequiredView(source, R.id.tv_coins, "field 'tvCoins' and method 'earnCoins'");
        target.tvCoins = (TextView)view;
        unbinder.coinsView = view;
        view.setOnClickListener(new MainActivity$$ViewBinder$1(this, target));
        view = (View)finder.findRequiredView(source, R.id.btn_settings, "method 'settings'");
        unbinder.settingsButton = view;
        view.setOnClickListener(new MainActivity$$ViewBinder$2(this, target));
        view = (View)finder.findRequiredView(source, R.id.btn_join_community, "method 'joinCommunity'");
        unbinder.joinCommunityButton = view;
        view.setOnClickListener(new MainActivity$$ViewBinder$3(this, target));
        view = (View)finder.findRequiredView(source, R.id.btn_game, "method 'playMiniGame'");
        unbinder.gameButton = view;
        view.setOnClickListener(new MainActivity$$ViewBinder$4(this, target));
        view = (View)finder.findRequiredView(source, R.id.btn_more_app, "method 'moreApps'");
        unbinder.moreAppButton = view;
        view.setOnClickListener(new MainActivity$$ViewBinder$5(this, target));
        return unbinder;
    }
}
