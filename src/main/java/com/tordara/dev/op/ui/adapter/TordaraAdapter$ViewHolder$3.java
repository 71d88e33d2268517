package com.tordara.dev.op.ui.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.data.model.Tordara;

/**
 * Row click. A tordara whose frames are not stored yet has its sprite sheet downloaded and split
 * (progress bar shown meanwhile); any other tap goes to the adapter's listener.
 */
public class TordaraAdapter$ViewHolder$3 implements View.OnClickListener {
    public final TordaraAdapter adapter;
    public final TordaraAdapter.ViewHolder holder;
    public final Tordara tordara;
    public final int position;

    public TordaraAdapter$ViewHolder$3(TordaraAdapter adapter, TordaraAdapter.ViewHolder holder, Tordara tordara, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.tordara = tordara;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!DBProxy.getInstance().hasBitmaps(tordara.id)) {
            // Hidden again by ImageSpliter once the frames are stored
            holder.prgDownload.setVisibility(View.VISIBLE);
            Glide.with(view.getContext()).asBitmap().load(tordara.url).into(new TordaraAdapter$ViewHolder$3$1(this));
        } else {
            adapter.listener.onClickTordara(tordara, position);
        }
    }
}
