/*
 * Shows the tordara rows stored in the local database, newest first, and rebuilds the list and its
 * adapter on every resume. A VIP preference clears all three lock flags in memory. A click on an
 * unlocked item returns its id to the caller. A click on a locked item opens an unlock dialog,
 * whose success updates the object and the table and then refreshes that row. Search text is kept
 * on the activity; each change triggers a name filter 200 ms later, and onResume reapplies it to
 * the new adapter.
 */
package com.tordara.dev.op.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dalmevan.ad.waterfall.AdsManager;
import com.dalmevan.ad.waterfall.listener.PopupAdsListener;
import com.tordara.dev.op.R;
import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.data.model.Tordara;
import com.tordara.dev.op.ui.adapter.TordaraAdapter;
import com.tordara.dev.op.ui.dialog.UnlockTordaraDialog;
import com.tordara.dev.op.util.AppUtil;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists stored tordara newest first. Tapping an unlocked one returns its mascot id to the caller,
 * and tapping a locked one opens the unlock dialog.
 */
public class TordaraListActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and used for the layout manager.
     */
    public Context context;

    final String TAG = getClass().getSimpleName();

    public RecyclerView mLvTordara;
    public Toolbar mToolbar;

    /**
     * Set in onCreateOptionsMenu, so it is null until the menu has been created.
     */
    public SearchView searchView;
    /**
     * Null until the first onResume; the search runnable requires it.
     */
    public TordaraAdapter adapter;

    /**
     * An empty string means no filter; as a field it keeps the query across pause and resume.
     */
    public String searchText = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tordara_list);
        context = this;
        // Fills mLvTordara and mToolbar, so it must run before either field is used below or in
        // onResume.
        ButterKnife.bind(this);

        // The popup listener does nothing, so a failed or closed popup does not change the screen.
        AdsManager.getInstance().showBanner(this, findViewById(R.id.banner));
        AdsManager.getInstance().showPopup(this, new PopupAdsListener() {
            @Override
            public void onShowFailed() {

            }

            @Override
            public void onClosed() {

            }
        });

        // The title is set before the toolbar becomes the action bar.
        mToolbar.setTitle(getString(R.string.select_tordara));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Vertical and not reversed, so rows appear in the query's newest-first order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mLvTordara.setLayoutManager(layoutManager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_tordara, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The cast requires the menu's search item to use the appcompat SearchView as its action
        // view.
        searchView = (SearchView) searchItem.getActionView();

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.requestFocus();
            }
        });

        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the list without setting a result, so the caller gets the default
        // canceled result.
        if (id == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a toast: the list below is still read from the local database.
        if (!AppUtil.isNetworkConnected(this)){
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        SQLiteOpenHelper dbHelper = DBProxy.getInstance().dbHelper;
        ArrayList<Tordara> shimejis = new ArrayList<>();
        // All columns with no selection, grouping or limit, ordered by created descending.
        Cursor cursor = dbHelper.getReadableDatabase().query("tordara", null, null, null, null, null, "created DESC", null);
        // moveToFirst returns false on an empty table, leaving the list empty.
        if (cursor.moveToFirst()) {
            do {
                int mascotId = cursor.getInt(cursor.getColumnIndex("mascot_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String category = cursor.getString(cursor.getColumnIndex("category"));
                String thumb = cursor.getString(cursor.getColumnIndex("thumb"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                int lock = cursor.getInt(cursor.getColumnIndex("lock"));
                int specialLock = cursor.getInt(cursor.getColumnIndex("special_lock"));
                int special2Lock = cursor.getInt(cursor.getColumnIndex("special2_lock"));
                // VIP users see every tordara unlocked
                if (SharedPreferenceUtil.getInstance().preferences.getBoolean("vip", false)) {
                    lock = 0;
                    specialLock = 0;
                    special2Lock = 0;
                }
                String created = cursor.getString(cursor.getColumnIndex("created"));
                Tordara tordara = new Tordara();
                tordara.id = mascotId;
                tordara.name = name;
                tordara.category = category;
                tordara.thumb = thumb;
                tordara.url = url;
                tordara.lock = lock;
                tordara.specialLock = specialLock;
                tordara.special2Lock = special2Lock;
                tordara.created = created;
                shimejis.add(tordara);
            } while (cursor.moveToNext());
        }
        // Closed after every row has been copied out, since the Tordara objects don't use the
        // cursor.
        cursor.close();
        // The list is rebuilt on every resume, and a fresh adapter holds the full list. A query
        // kept from before the pause narrows it again.
        adapter = new TordaraAdapter(shimejis, new TordaraClickListener(this));
        mLvTordara.setAdapter(adapter);
        if (!searchText.isEmpty()) {
            new TordaraAdapter.NameFilter(adapter).filter(searchText);
        }
    }

    public static class TordaraClickListener implements TordaraAdapter.Listener {
        public final TordaraListActivity activity;

        public TordaraClickListener(TordaraListActivity activity) {
            this.activity = activity;
        }

        public void onClickTordara(final Tordara tordara, final int position) {
            // All three flags must be 0; for example, lock 0 with specialLock 1 still opens the
            // unlock dialog.
            if (tordara.lock == 0 && tordara.specialLock == 0 && tordara.special2Lock == 0) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("tordara", tordara.id);
                // The caller reads the mascot id from the "tordara" extra.
                this.activity.setResult(RESULT_OK, returnIntent);
                this.activity.finish();

            } else {
                // The clicked position is passed on so the same row can be refreshed after
                // unlocking.
                UnlockTordaraDialog dialog = new UnlockTordaraDialog(tordara, new UnlockListener(this, tordara, position));
                dialog.show(this.activity.getSupportFragmentManager(), "unlock_tordara");
            }
        }
    }

    /**
     * Runs when the unlock dialog reports success for the tordara shown at position.
     */
    public static class UnlockListener implements UnlockTordaraDialog.Listener {
        public final TordaraClickListener clickListener;
        public final Tordara tordara;
        public final int position;

        public UnlockListener(TordaraClickListener clickListener, Tordara tordara, int position) {
            this.clickListener = clickListener;
            this.tordara = tordara;
            this.position = position;
        }

        public void onUnlock() {
            // The object is changed in place, so the adapter shows it unlocked as soon as the row
            // is rebound.
            this.tordara.lock = 0;
            this.tordara.specialLock = 0;
            this.tordara.special2Lock = 0;
            SQLiteOpenHelper dbHelper = DBProxy.getInstance().dbHelper;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Create a new map of values, where column names are the keys

            ContentValues values = new ContentValues();
            values.put("lock", 0);


            // Which row to update, based on the ID
            String whereClause = "mascot_id=?";
            // Matches the row by mascot_id, with the id passed as a string argument.
            db.update("tordara", values, whereClause, new String[]{String.valueOf(this.tordara.id)});
            // Refreshes the row at the position captured at click time.
            this.clickListener.activity.adapter.notifyItemChanged(this.position);
        }
    }

    public static class SearchQueryListener implements SearchView.OnQueryTextListener {
        public final TordaraListActivity activity;

        public SearchQueryListener(TordaraListActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false lets SearchView perform its default submit action; filtering happens
            // on text changes only.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Stored before scheduling, because the runnable reads the field when it runs, not the
            // text at posting time.
            this.activity.searchText = newText;
            // Each change posts a new delayed runnable, and none are cancelled. Typing "ab"
            // quickly posts two runnables, and both filter on "ab".
            Handler handler = new Handler();
            Runnable runnable = new SearchFilterRunnable(this);
            handler.postDelayed(runnable, 200);
            return true;
        }
    }

    public static class SearchFilterRunnable implements Runnable {
        public final SearchQueryListener queryListener;

        public SearchFilterRunnable(SearchQueryListener queryListener) {
            this.queryListener = queryListener;
        }

        @Override
        public void run() {
            // Filter the list by the current search text
            TordaraAdapter adapter = this.queryListener.activity.adapter;
            // Throws if the filter runs before the first onResume has created the adapter.
            Objects.requireNonNull(adapter);
            new TordaraAdapter.NameFilter(adapter).filter(this.queryListener.activity.searchText);
        }
    }
}
