/*
 * Connects a LoseActivity to its layout: bind fills the activity's score, level and lives text
 * fields and hooks the continue and new-game buttons to continueGame and newGame through
 * debouncing listeners, keeping the buttons in an InnerUnbinder so unbind can detach them. Every
 * lookup uses findRequiredView, so a missing id fails at bind time with the quoted member named in
 * the error.
 */
package com.tordara.dev.op.minigame.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

public class LoseActivity$$ViewBinder<T extends LoseActivity> implements ViewBinder {

    /**
     * Tracks only the buttons; the text views stay set on the activity after unbind.
     */
    public static class InnerUnbinder<T extends LoseActivity> implements Unbinder {
        public View continueButton;
        public View newGameButton;

        public InnerUnbinder(T target) {
        }

        /**
         * Detaches the two click listeners set in bind.
         */
        @Override
        public void unbind() {
            // Clears each field after detaching it, so a second unbind on the same instance would
            // meet null buttons.
            continueButton.setOnClickListener(null);
            continueButton = null;
            newGameButton.setOnClickListener(null);
            newGameButton = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, Object targetObject, Object source) {
        final LoseActivity target = (LoseActivity) targetObject;
        InnerUnbinder<LoseActivity> inner = new InnerUnbinder<>(target);
        target.tvScore = (TextView) finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
        target.tvLevel = (TextView) finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
        target.tvLive = (TextView) finder.findRequiredView(source, R.id.tv_live, "field 'tvLive'");
        inner.continueButton = finder.findRequiredView(source, R.id.btn_continue, "method 'continueGame'");
        inner.continueButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.continueGame();
            }
        });
        inner.newGameButton = finder.findRequiredView(source, R.id.btn_new_game, "method 'newGame'");
        inner.newGameButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.newGame();
            }
        });
        return inner;
    }
}
