package com.tordara.dev.op.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tordara.dev.op.R;
import com.tordara.dev.op.data.model.Tordara;

import java.util.List;

/**
 * Adapter with one row per tordara: thumbnail, name, category, a lock mark while any lock flag is
 * set and a download progress bar. The search narrows the shown rows through TordaraAdapter$1.
 */
public class TordaraAdapter extends RecyclerView.Adapter {

    public interface Listener {
        void onClickTordara(Tordara tordara, int position);
    }

    public List<Tordara> tordaras;
    // The rows shown: all of tordaras until a filter narrows them
    public List<Tordara> filteredTordaras;
    public Listener listener;

    public TordaraAdapter(List<Tordara> tordaras, Listener listener) {
        this.tordaras = tordaras;
        this.filteredTordaras = tordaras;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return filteredTordaras.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Tordara tordara = filteredTordaras.get(position);

        Glide.with(viewHolder.itemView.getContext()).load(tordara.thumb).into(viewHolder.imgThumb);
        viewHolder.tvName.setText(tordara.name);
        viewHolder.tvCategory.setText(tordara.category);
        // Same test as TordaraListActivity$2: the mark shows while a tap would open the unlock dialog
        if (tordara.lock == 0 && tordara.specialLock == 0 && tordara.special2Lock == 0) {
            viewHolder.imgLock.setVisibility(View.GONE);
        } else {
            viewHolder.imgLock.setVisibility(View.VISIBLE);
        }
        viewHolder.itemView.setOnClickListener(new TordaraAdapter$ViewHolder$3(this, viewHolder, tordara, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tordara, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgThumb;

        public TextView tvName;

        public TextView tvCategory;

        public ImageView imgLock;

        public ProgressBar prgDownload;

        public ViewHolder(View itemView) {
            super(itemView);
            imgThumb = itemView.findViewById(R.id.img_thumb);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCategory = itemView.findViewById(R.id.tv_category);
            imgLock = itemView.findViewById(R.id.img_lock);
            prgDownload = itemView.findViewById(R.id.prg_download);
        }
    }
}
