package com.tordara.dev.op.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on the request row to SettingActivity.requestTordara(). The base class debounces
 * rapid repeat clicks.
 */
public class SettingActivity$$ViewBinder$8 extends DebouncingOnClickListener {
    public final SettingActivity activity;

    public SettingActivity$$ViewBinder$8(SettingActivity$$ViewBinder settingActivity$$ViewBinder, SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.requestTordara();
    }
}
