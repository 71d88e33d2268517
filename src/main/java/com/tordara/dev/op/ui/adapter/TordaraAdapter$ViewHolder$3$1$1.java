package com.tordara.dev.op.ui.adapter;

import com.tordara.dev.op.server.data.ImageSpliter;

/**
 * ImageSpliter's listener. When the frames are stored, ImageSpliter hides the row's progress bar
 * through target.this$0.holder.
 */
public class TordaraAdapter$ViewHolder$3$1$1 implements ImageSpliter.Listener {
    public final TordaraAdapter$ViewHolder$3$1 target;

    public TordaraAdapter$ViewHolder$3$1$1(TordaraAdapter$ViewHolder$3$1 target) {
        this.target = target;
    }
}
