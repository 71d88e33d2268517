package com.tordara.dev.op.ui.adapter;

import android.widget.Filter;

import com.tordara.dev.op.data.model.Tordara;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the rows whose name holds the text, in any case. Empty text keeps every row.
 */
public class TordaraAdapter$1 extends Filter {
    public final TordaraAdapter this$0;

    public TordaraAdapter$1(TordaraAdapter adapter) {
        this.this$0 = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String text = constraint.toString().toLowerCase();
        List<Tordara> filtered = new ArrayList<>();
        // Always filters the full list, so a shorter text widens the rows again
        for (Tordara tordara : this$0.tordaras) {
            if (tordara.name.toLowerCase().contains(text)) {
                filtered.add(tordara);
            }
        }
        FilterResults results = new FilterResults();
        results.values = filtered;
        results.count = filtered.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        this$0.filteredTordaras = (List<Tordara>) results.values;
        this$0.notifyDataSetChanged();
    }
}
