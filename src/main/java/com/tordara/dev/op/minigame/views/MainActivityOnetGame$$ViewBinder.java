/*
 * Connects the game screen to its layout for ButterKnife. bind looks up five text views and the
 * board container by id and stores them in the activity's fields. It then gives each of the six
 * clickable views a debouncing listener that calls one activity method. Those six views are also
 * recorded in an InnerUnbinder, which bind returns so the listeners can later be removed with
 * unbind. bind must run after the activity's content view is set, because every lookup is required
 * and fails if the id is not in the layout.
 */
package com.tordara.dev.op.minigame.views;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

public class MainActivityOnetGame$$ViewBinder<T extends MainActivityOnetGame> implements ViewBinder<T> {

    /**
     * Keeps the six views that got click listeners so they can be released later. Every field is
     * filled by bind, so unbind is only meant for an instance that bind returned. It runs once,
     * because each field is nulled right after its listener is cleared.
     */
    public static class InnerUnbinder<T extends MainActivityOnetGame> implements Unbinder {
        public View coinsView;
        public View heartButton;
        public View homeButton;
        public View suggestButton;
        public View soundButton;
        public View swapButton;


        public InnerUnbinder(T target) {
        }

        /**
         * Detaches the six click listeners set in bind.
         */
        @Override
        public void unbind() {
            coinsView.setOnClickListener(null);
            // Dropping each reference after clearing its listener lets the view, and the activity
            // its listener points to, be collected even while this unbinder object is still held.
            coinsView = null;
            homeButton.setOnClickListener(null);
            homeButton = null;
            heartButton.setOnClickListener(null);
            heartButton = null;
            suggestButton.setOnClickListener(null);
            suggestButton = null;
            swapButton.setOnClickListener(null);
            swapButton = null;
            soundButton.setOnClickListener(null);
            soundButton = null;
        }
    }

    /**
     * Each findRequiredView call looks the id up in source and throws, quoting the description
     * string, if the id is absent, so the layout must contain all twelve ids. The unbinder is
     * created first so each clickable view can be recorded in it as soon as its listener is set.
     */
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
        target.tvLevel = (TextView) finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
        target.tvScore = (TextView) finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvBadgeLive = (TextView) finder.findRequiredView(source, R.id.tv_badge_live, "field 'tvBadgeLive'");
        target.tvBadgeSuggest = (TextView) finder.findRequiredView(source, R.id.tv_badge_suggest, "field 'tvBadgeSuggest'");
        target.tvBadgeSwap = (TextView) finder.findRequiredView(source, R.id.tv_badge_swap, "field 'tvBadgeSwap'");
        // The id drawView names the RelativeLayout that the activity later adds its DrawView into,
        // not the DrawView itself.
        target.gameView = (RelativeLayout) finder.findRequiredView(source, R.id.drawView, "field 'gameView'");
        // tv_coins is both a bound field and a click target, so the same View goes into
        // target.tvCoins and into the unbinder. Tapping the coin count therefore calls earnCoins.
        View view = finder.findRequiredView(source, R.id.tv_coins, "field 'tvCoins' and method 'earnCoins'");
        target.tvCoins = (TextView) view;
        unbinder.coinsView = view;
        view.setOnClickListener(new EarnCoinsClickListener(this, target));
        // The five buttons from here on are not stored on the activity; only the unbinder keeps a
        // reference to them.
        View homeButton = finder.findRequiredView(source, R.id.btn_home, "method 'goToHome'");
        unbinder.homeButton = homeButton;
        homeButton.setOnClickListener(new GoToHomeClickListener(this, target));
        View heartButton = finder.findRequiredView(source, R.id.btn_heart, "method 'getLive'");
        unbinder.heartButton = heartButton;
        heartButton.setOnClickListener(new GetLiveClickListener(this, target));
        View suggestButton = finder.findRequiredView(source, R.id.btn_suggest, "method 'suggest'");
        unbinder.suggestButton = suggestButton;
        suggestButton.setOnClickListener(new SuggestClickListener(this, target));
        View swapButton = finder.findRequiredView(source, R.id.btn_swap, "method 'swap'");
        unbinder.swapButton = swapButton;
        swapButton.setOnClickListener(new SwapClickListener(this, target));
        View soundButton = finder.findRequiredView(source, R.id.btn_sound, "method 'setupSound'");
        unbinder.soundButton = soundButton;
        soundButton.setOnClickListener(new SetupSoundClickListener(this, target));
        return unbinder;
    }

    /**
     * There is one listener class per button, and each holds the activity and forwards a click to
     * one of its methods. DebouncingOnClickListener shares a single enabled flag across all such
     * listeners and re-enables it on the next main-thread pass, so a quick double tap, even across
     * two buttons, runs only the first action.
     */
    public static class EarnCoinsClickListener extends DebouncingOnClickListener {
        public final MainActivityOnetGame game;

        public EarnCoinsClickListener(MainActivityOnetGame$$ViewBinder binder, MainActivityOnetGame game) {
            this.game = game;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.game.earnCoins();
        }
    }

    public static class GoToHomeClickListener extends DebouncingOnClickListener {
        public final MainActivityOnetGame game;

        public GoToHomeClickListener(MainActivityOnetGame$$ViewBinder binder, MainActivityOnetGame game) {
            this.game = game;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.game.goToHome();
        }
    }

    public static class GetLiveClickListener extends DebouncingOnClickListener {
        public final MainActivityOnetGame game;

        public GetLiveClickListener(MainActivityOnetGame$$ViewBinder binder, MainActivityOnetGame game) {
            this.game = game;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.game.getLive();
        }
    }

    public static class SuggestClickListener extends DebouncingOnClickListener {
        public final MainActivityOnetGame game;

        public SuggestClickListener(MainActivityOnetGame$$ViewBinder binder, MainActivityOnetGame game) {
            this.game = game;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.game.suggest();
        }
    }

    public static class SwapClickListener extends DebouncingOnClickListener {
        public final MainActivityOnetGame game;

        public SwapClickListener(MainActivityOnetGame$$ViewBinder binder, MainActivityOnetGame game) {
            this.game = game;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.game.swap();
        }
    }

    public static class SetupSoundClickListener extends DebouncingOnClickListener {
        public final MainActivityOnetGame game;

        public SetupSoundClickListener(MainActivityOnetGame$$ViewBinder binder, MainActivityOnetGame game) {
            this.game = game;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.game.setupSound();
        }
    }
}
