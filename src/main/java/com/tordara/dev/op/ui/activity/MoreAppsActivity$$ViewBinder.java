/*
 * Looks up MoreAppsActivity's list, progress overlay and toolbar by id and stores them on the
 * activity. Each lookup is required, so a layout missing any of the three ids throws during bind.
 * No listeners are attached, so the returned InnerUnbinder has nothing to release and its unbind
 * does nothing.
 */
package com.tordara.dev.op.ui.activity;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tordara.dev.op.R;

public class MoreAppsActivity$$ViewBinder<T extends MoreAppsActivity> implements ViewBinder<T> {

    public static class InnerUnbinder<T extends MoreAppsActivity> implements Unbinder {

        public InnerUnbinder(T target) {
        }

        @Override
        public void unbind() {
        }
    }

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
        target.lvMoreApp = (RecyclerView) finder.findRequiredView(source, R.id.lv_more_app, "field 'lvMoreApp'");
        target.progressBar = (RelativeLayout) finder.findRequiredView(source, R.id.progress, "field 'progressBar'");
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        return unbinder;
    }
}
