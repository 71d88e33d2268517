package com.tordara.dev.op.ui.activity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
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
import com.tordara.dev.op.ui.adapter.TordaraAdapter$1;
import com.tordara.dev.op.util.AppUtil;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Lists stored tordara newest first. Tapping an unlocked one returns its mascot id to the caller,
 * and tapping a locked one opens the unlock dialog.
 */
public class TordaraListActivity extends AppCompatActivity {
    public Context context;

    final String TAG = getClass().getSimpleName();

    public RecyclerView mLvTordara;
    public Toolbar mToolbar;

    public SearchView searchView;
    public TordaraAdapter adapter;

    public String searchText = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tordara_list);
        context = this;
        // Fills mLvTordara and mToolbar, so it must run before either field is used below or in
        // onResume.
        ButterKnife.bind(this);

        AdsManager.getInstance().showBanner(this, findViewById(R.id.banner));
        AdsManager.getInstance().showPopup(this, new PopupAdsListener() {
            @Override
            public void onShowFailed() {

            }

            @Override
            public void onClosed() {

            }
        });

        mToolbar.setTitle(getString(R.string.select_tordara));
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mLvTordara.setLayoutManager(layoutManager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_select_tordara, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.requestFocus();
            }
        });

        // The listener stores each new query in searchText and filters the adapter 200 ms later.
        searchView.setOnQueryTextListener(new TordaraListActivity$4(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Being offline only shows a toast, and the list still loads from the local database.
        if (!AppUtil.isNetworkConnected(this)){
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        SQLiteOpenHelper dbHelper = DBProxy.getInstance().dbHelper;
        Objects.requireNonNull(dbHelper);
        ArrayList<Tordara> shimejis = new ArrayList<>();
        // Rows come back newest first by the created column. An empty table skips the loop and
        // leaves an empty list.
        Cursor cursor = dbHelper.getReadableDatabase().query("tordara", null, null, null, null, null, "created DESC", null);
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
                    // Only the in-memory copy is cleared, and the stored lock columns keep their
                    // values.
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
        adapter = new TordaraAdapter(shimejis, new TordaraListActivity$2(this));
        mLvTordara.setAdapter(adapter);
        if (!searchText.isEmpty()) {
            new TordaraAdapter$1(adapter).filter(searchText);
        }
    }
}
