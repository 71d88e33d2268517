/*
 * Binds tordara rows to a RecyclerView and routes taps. A row whose frames are already stored
 * reports to the Listener; a row without them starts a Glide download of its sprite sheet. The
 * download path runs RowClickListener, then SpriteSheetTarget, then ImageSpliter with
 * SplitListener. Each holds the one before it, so the end of the split can reach the row's
 * progress bar. NameFilter swaps filteredTordaras, the list that every bind and the item count
 * read, while tordaras keeps the full set it filters from.
 */
package com.tordara.dev.op.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tordara.dev.op.R;
import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.data.model.Tordara;
import com.tordara.dev.op.server.data.ImageSpliter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with one row per tordara: thumbnail, name, category, a lock mark while any lock flag is
 * set and a download progress bar. The search narrows the shown rows through NameFilter.
 */
public class TordaraAdapter extends RecyclerView.Adapter {

    /**
     * Told of a tap on a row whose frames are already stored, with the tordara and its position
     * among the shown rows.
     */
    public interface Listener {
        void onClickTordara(Tordara tordara, int position);
    }

    /**
     * The full list, and the only one NameFilter searches.
     */
    public List<Tordara> tordaras;
    // The rows shown: all of tordaras until a filter narrows them
    public List<Tordara> filteredTordaras;
    public Listener listener;

    /**
     * Both fields start as the same list object, so until the first filter result the shown rows
     * are exactly the given list.
     */
    public TordaraAdapter(List<Tordara> tordaras, Listener listener) {
        this.tordaras = tordaras;
        this.filteredTordaras = tordaras;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts only the shown rows, so a filter that matches nothing leaves an empty list rather
        // than showing everything.
        return filteredTordaras.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // position indexes filteredTordaras, the same list getItemCount sizes, so bind and count
        // agree after a filter swap.
        Tordara tordara = filteredTordaras.get(position);

        // Glide replaces any earlier load on the same ImageView, so a recycled row shows this
        // tordara's thumbnail, not the one it was last bound to.
        Glide.with(viewHolder.itemView.getContext()).load(tordara.thumb).into(viewHolder.imgThumb);
        viewHolder.tvName.setText(tordara.name);
        viewHolder.tvCategory.setText(tordara.category);
        // Same test as TordaraListActivity.TordaraClickListener: the mark shows while a tap would open the unlock dialog
        if (tordara.lock == 0 && tordara.specialLock == 0 && tordara.special2Lock == 0) {
            viewHolder.imgLock.setVisibility(View.GONE);
        } else {
            viewHolder.imgLock.setVisibility(View.VISIBLE);
        }
        // A new listener on every bind captures this holder, tordara and position, so a tap
        // reports the position the row had when it was last bound.
        viewHolder.itemView.setOnClickListener(new RowClickListener(this, viewHolder, tordara, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's params apply.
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

    /**
     * Keeps the rows whose name holds the text, in any case. Empty text keeps every row.
     */
    public static class NameFilter extends Filter {
        /**
         * The adapter whose full list is read when filtering and whose shown list is replaced when
         * publishing.
         */
        public final TordaraAdapter adapter;

        public NameFilter(TordaraAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Runs on the Filter's worker thread, so it only builds a new list and leaves the
         * adapter's fields to publishResults on the UI thread.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowering both the text and each name makes the match case-insensitive: "DRA" keeps a
            // row named "Tordara".
            String text = constraint.toString().toLowerCase();
            List<Tordara> filtered = new ArrayList<>();
            // Always filters the full list, so a shorter text widens the rows again
            for (Tordara tordara : adapter.tordaras) {
                if (tordara.name.toLowerCase().contains(text)) {
                    filtered.add(tordara);
                }
            }
            FilterResults results = new FilterResults();
            // count mirrors the list size; publishResults reads only values.
            results.values = filtered;
            results.count = filtered.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list with a new object; tordaras is never changed, so clearing
            // the text restores every row.
            adapter.filteredTordaras = (List<Tordara>) results.values;
            // A full refresh, since the new list may differ from the old one anywhere.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Row click. A tordara whose frames are not stored yet has its sprite sheet downloaded and split
     * (progress bar shown meanwhile); any other tap goes to the adapter's listener.
     */
    public static class RowClickListener implements View.OnClickListener {
        public final TordaraAdapter adapter;
        /**
         * The holder bound with this row; its progress bar is what the download shows and hides.
         */
        public final TordaraAdapter.ViewHolder holder;
        public final Tordara tordara;
        /**
         * The position at bind time, passed unchanged to the listener.
         */
        public final int position;

        public RowClickListener(TordaraAdapter adapter, TordaraAdapter.ViewHolder holder, Tordara tordara, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.tordara = tordara;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Stored frames decide the branch, so after a split succeeds the next tap on the same
            // row reaches the listener.
            if (!DBProxy.getInstance().hasBitmaps(tordara.id)) {
                // Hidden again by ImageSpliter once the frames are stored
                holder.prgDownload.setVisibility(View.VISIBLE);
                // Loaded as a Bitmap into a target rather than a view, so the split code gets the
                // pixels.
                Glide.with(view.getContext()).asBitmap().load(tordara.url).into(new SpriteSheetTarget(this));
            } else {
                adapter.listener.onClickTordara(tordara, position);
            }
        }
    }

    /**
     * Receives the downloaded sprite sheet at its full size and hands it to ImageSpliter, which stores
     * the frames of clickListener's tordara.
     */
    public static class SpriteSheetTarget extends CustomTarget<Bitmap> {
        /**
         * Read by SplitListener to reach the tordara and the row's holder.
         */
        public final RowClickListener clickListener;

        public SpriteSheetTarget(RowClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // Starts the split for the tapped tordara, with a SplitListener that links back
            // through this target.
            new ImageSpliter(clickListener.tordara.id, resource, new SplitListener(this)).execute();
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // Nothing to split, so the row stops showing progress
            clickListener.holder.prgDownload.setVisibility(View.GONE);
        }

        /**
         * Nothing to release: the bitmap was passed on in onResourceReady, and this target keeps
         * no reference to it.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            //empty
        }
    }

    /**
     * ImageSpliter's listener. When the frames are stored, ImageSpliter hides the row's progress bar
     * through target.clickListener.holder.
     */
    public static class SplitListener implements ImageSpliter.Listener {
        /**
         * Held so ImageSpliter can walk back through target.clickListener to the row's holder.
         */
        public final SpriteSheetTarget target;

        public SplitListener(SpriteSheetTarget target) {
            this.target = target;
        }
    }
}
