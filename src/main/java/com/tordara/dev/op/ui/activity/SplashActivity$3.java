package com.tordara.dev.op.ui.activity;

import com.tordara.dev.op.server.config.redirect.RedirectModel;
import com.tordara.dev.op.ui.dialog.RedirectDialog;

/**
 * The redirect prompt's listener. RedirectDialog casts to it, opens val$model's url through this$0
 * and finishes this$0 on cancel.
 */
public class SplashActivity$3 implements RedirectDialog.Listener {
    public final SplashActivity this$0;
    public final RedirectModel val$model;

    public SplashActivity$3(SplashActivity activity, RedirectModel model) {
        this.this$0 = activity;
        this.val$model = model;
    }
}
