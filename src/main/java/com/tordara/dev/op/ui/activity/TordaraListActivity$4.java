package com.tordara.dev.op.ui.activity;

import android.os.Handler;

import androidx.appcompat.widget.SearchView;

public class TordaraListActivity$4 implements SearchView.OnQueryTextListener {
    public final TordaraListActivity this$0;

    public TordaraListActivity$4(TordaraListActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to SearchView.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        this.this$0.searchText = newText;
        Handler handler = new Handler();
        Runnable runnable = new TordaraListActivity$4$1(this);
        // Each keystroke posts its own filter 200 ms later, and earlier posts are not cancelled.
        handler.postDelayed(runnable, 200);
        return true;
    }
}
