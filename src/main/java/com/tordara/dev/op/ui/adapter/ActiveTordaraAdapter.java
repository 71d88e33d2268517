/*
 * Backs a RecyclerView that shows the active mascots from an ActiveTordara list, followed by one
 * add-button cell. onCreateViewHolder inflates item_active_tordara, and the ViewHolder fills its
 * fields through ButterKnife. onBindViewHolder then shows either the add card or the mascot card.
 * Mascot rows read their stored Tordara from DBProxy for the thumbnail. Their click handlers
 * either remove the entry, refresh MainActivity's list and notify TordaraService, or open
 * EditTordaraActivity.
 */
package com.tordara.dev.op.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tordara.dev.op.R;
import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.data.model.ActiveTordara;
import com.tordara.dev.op.data.model.Tordara;
import com.tordara.dev.op.lib.TordaraService;
import com.tordara.dev.op.ui.activity.EditTordaraActivity;
import com.tordara.dev.op.ui.activity.MainActivity;
import com.tordara.dev.op.ui.activity.TordaraListActivity;
import com.tordara.dev.op.util.Constants;

import java.util.ArrayList;

public class ActiveTordaraAdapter extends RecyclerView.Adapter {
    public final String logTag = ActiveTordaraAdapter.class.getSimpleName();
    /**
     * Held by reference and shared with the caller, so list position i is adapter position i;
     * changes made elsewhere show only after the adapter is notified.
     */
    public ArrayList<ActiveTordara> activeShimejis;
    /**
     * Kept only to be cast to MainActivity.ActiveTordaraListener inside the click handlers.
     */
    public Listener listener;

    public ActiveTordaraAdapter(ArrayList<ActiveTordara> activeShimejis, Listener listener) {
        this.activeShimejis = activeShimejis;
        this.listener = listener;
    }

    // One extra slot at the end for the add button
    @Override
    public int getItemCount() {
        return activeShimejis.size() + 1;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Selects the trailing slot: with 3 entries, positions 0 to 2 are mascots and position 3
        // is the add cell.
        if (position == activeShimejis.size()) {
            // Both cards' visibility is set on every bind because a recycled holder may have last
            // shown the other kind of cell.
            viewHolder.mTordaraLayout.setVisibility(View.GONE);
            viewHolder.mBtnAddLayout.setVisibility(View.VISIBLE);

            viewHolder.mBtnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Compares the position captured at bind with the list size at click time, so
                    // the click does nothing if the list has grown since this cell was bound.
                    if (position == activeShimejis.size()) {
                        // The listener must be a MainActivity.ActiveTordaraListener, or this cast throws
                        // ClassCastException.
                        MainActivity.ActiveTordaraListener mainListener = (MainActivity.ActiveTordaraListener) listener;
                        // The picker opens only when checkOverlayPermission returns true, and its
                        // result returns to MainActivity under REQUEST_SELECT_TORDARA.
                        if (mainListener.activity.checkOverlayPermission()) {
                            Intent intent = new Intent(mainListener.activity.context, TordaraListActivity.class);
                            mainListener.activity.startActivityForResult(intent, MainActivity.REQUEST_SELECT_TORDARA);
                        }
                    }
                }
            });
        } else {
            // This entry is captured by the handlers below, so each acts on the entry bound here
            // rather than on whatever sits at the position later.
            final ActiveTordara tordara = activeShimejis.get(position);

            // If getTordara returns null, the log line below throws NullPointerException.
            Tordara org_tordara = DBProxy.getInstance().getTordara(tordara.mascotId);
            Log.i(logTag, "active_tordara: " + org_tordara.name);
            viewHolder.mTordaraLayout.setVisibility(View.VISIBLE);
            viewHolder.mBtnAddLayout.setVisibility(View.GONE);

            // The colour cycles through the first five Constants.colors entries by position; for
            // example, position 7 uses index 2.
            viewHolder.mImg.setBackgroundColor(Color.parseColor(Constants.colors[position % 5]));
            viewHolder.mBtnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.ActiveTordaraListener mainListener = (MainActivity.ActiveTordaraListener) listener;
                    // The row is deleted from the database first, then MainActivity reloads its
                    // list, then TordaraService receives "com.remove.tordara" with the active id.
                    DBProxy.getInstance().deleteActiveTordara(tordara);
                    mainListener.activity.loadTordaraList();
                    Intent intent = new Intent(mainListener.activity.context, TordaraService.class);
                    intent.setAction("com.remove.tordara");
                    intent.putExtra("active_id", tordara.id);
                    mainListener.activity.startService(intent);
                }
            });
            // Tapping anywhere on the card opens the editor for this entry's active id.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainActivity.ActiveTordaraListener mainListener = (MainActivity.ActiveTordaraListener) listener;
                    Intent intent = new Intent(mainListener.activity.context, EditTordaraActivity.class);
                    intent.putExtra("active_id", tordara.id);
                    mainListener.activity.startActivity(intent);
                }
            });

            // The thumbnail comes from the stored Tordara rather than the active entry; Glide is
            // tied to the item view's context.
            Glide.with(viewHolder.itemView.getContext()).load(org_tordara.thumb).into(viewHolder.mImg);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_active_tordara, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImg;

        public ImageView mBtnAdd;

        public ImageView mBtnRemove;

        public CardView mTordaraLayout;

        public CardView mBtnAddLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the five fields through the matching ViewBinder, which must happen before
            // onBindViewHolder touches them.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Declares no methods; callers must pass an object of the MainActivity listener type.
     */
    public interface Listener{
    }
}
