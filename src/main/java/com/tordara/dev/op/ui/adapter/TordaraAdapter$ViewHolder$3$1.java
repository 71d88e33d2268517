package com.tordara.dev.op.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tordara.dev.op.server.data.ImageSpliter;

/**
 * Receives the downloaded sprite sheet at its full size and hands it to ImageSpliter, which stores
 * the frames of this$0's tordara.
 */
public class TordaraAdapter$ViewHolder$3$1 extends CustomTarget<Bitmap> {
    public final TordaraAdapter$ViewHolder$3 this$0;

    public TordaraAdapter$ViewHolder$3$1(TordaraAdapter$ViewHolder$3 clickListener) {
        this.this$0 = clickListener;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        new ImageSpliter(this$0.tordara.id, resource, new TordaraAdapter$ViewHolder$3$1$1(this)).execute();
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Nothing to split, so the row stops showing progress
        this$0.holder.prgDownload.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        //empty
    }
}
