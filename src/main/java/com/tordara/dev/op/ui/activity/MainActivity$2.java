package com.tordara.dev.op.ui.activity;

import com.tordara.dev.op.ui.adapter.ActiveTordaraAdapter;

/**
 * The home grid's listener. ActiveTordaraAdapter casts to it and reaches the activity through
 * this$0.
 */
public class MainActivity$2 implements ActiveTordaraAdapter.Listener {
    public final MainActivity this$0;

    public MainActivity$2(MainActivity activity) {
        this.this$0 = activity;
    }
}
