/*
 * Connects a GetSupportDialog to its inflated layout: bind looks up two text views and three
 * buttons by resource id, stores the text views in the dialog's public fields and the buttons in
 * an InnerUnbinder, and routes each button's click to a dialog method. The returned unbinder is
 * what later detaches those listeners. Every lookup uses findRequiredView, so a layout lacking any
 * of these ids fails at bind time rather than on first use, with the quoted string naming the
 * member in that error.
 */
package com.tordara.dev.op.minigame.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

public class GetSupportDialog$$ViewBinder<T extends GetSupportDialog> implements ViewBinder {

    /**
     * Holds only the buttons, since the text views live on the dialog itself and are not cleared
     * here.
     */
    public static class InnerUnbinder<T extends GetSupportDialog> implements Unbinder {
        public View cancelButton;
        public View unlockButton;
        public View watchButton;

        public InnerUnbinder(T target) {
        }

        /**
         * Detaches the three click listeners set in bind.
         */
        @Override
        public void unbind() {
            // Leaves every field null, so unbind is meant to run once per bind.
            watchButton.setOnClickListener(null);
            watchButton = null;
            cancelButton.setOnClickListener(null);
            cancelButton = null;
            unlockButton.setOnClickListener(null);
            unlockButton = null;
        }
    }

    @Override
    public Unbinder bind(Finder finder, Object targetObject, Object source) {
        final GetSupportDialog target = (GetSupportDialog) targetObject;
        InnerUnbinder<GetSupportDialog> inner = new InnerUnbinder<>(target);
        target.tvMsg = (TextView) finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
        target.tvUnlock = (TextView) finder.findRequiredView(source, R.id.tv_unlock, "field 'tvUnlock'");
        inner.watchButton = finder.findRequiredView(source, R.id.btn_watch, "method 'watchAd'");
        // Debouncing listeners keep a fast double tap from calling the dialog method, and so its
        // listener, twice.
        inner.watchButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.watchAd();
            }
        });
        inner.cancelButton = finder.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
        inner.cancelButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.cancel();
            }
        });
        inner.unlockButton = finder.findRequiredView(source, R.id.btn_unlock, "method 'unlock'");
        inner.unlockButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.unlock();
            }
        });
        return inner;
    }
}
