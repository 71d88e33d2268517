package com.tordara.dev.op.ui.activity;

import com.tordara.dev.op.ui.dialog.AppUpdateNotiDialog;

/**
 * The update prompt's listener. AppUpdateNotiDialog casts to it and opens the store through
 * this$0.
 */
public class SplashActivity$2 implements AppUpdateNotiDialog.Listener {
    public final SplashActivity this$0;

    public SplashActivity$2(SplashActivity activity) {
        this.this$0 = activity;
    }
}
