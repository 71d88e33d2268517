package com.tordara.dev.op.ui.activity;

import com.tordara.dev.op.ui.adapter.TordaraAdapter;
import com.tordara.dev.op.ui.adapter.TordaraAdapter$1;

import java.util.Objects;

public class TordaraListActivity$4$1 implements Runnable {
    public final TordaraListActivity$4 queryListener;

    public TordaraListActivity$4$1(TordaraListActivity$4 queryListener) {
        this.queryListener = queryListener;
    }

    @Override
    public void run() {
        // Filter the list by the current search text
        TordaraAdapter adapter = this.queryListener.this$0.adapter;
        // The adapter is set in onResume, and this throws if a filter runs before then.
        Objects.requireNonNull(adapter);
        // searchText is read when this runs, not when it was posted, so every pending run filters
        // by the latest text.
        new TordaraAdapter$1(adapter).filter(this.queryListener.this$0.searchText);
    }
}
