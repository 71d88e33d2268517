package com.tordara.dev.op.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on the menu_fb row to SettingActivity.community(). The base class debounces rapid
 * repeat clicks.
 */
public class SettingActivity$$ViewBinder$4 extends DebouncingOnClickListener {
    public final SettingActivity activity;

    public SettingActivity$$ViewBinder$4(SettingActivity$$ViewBinder settingActivity$$ViewBinder, SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.community();
    }
}
