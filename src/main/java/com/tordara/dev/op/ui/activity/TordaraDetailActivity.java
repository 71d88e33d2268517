/*
 * Runs a detail screen whose live preview comes from DetailTordaraService. onResume starts and
 * binds the service, onServiceConnected stores it and shows the mascot with activeTordara and
 * mascotConfig, and onPause unbinds and stops it. onCreate fills the views from the tordara passed
 * in the intent and wires the size and speed sliders, which write into activeTordara and push each
 * change to the service. The buttons finish the screen, save activeTordara and start
 * TordaraService, or open a PreviewDialog whose unlock clears a special lock and spends coins.
 */
package com.tordara.dev.op.ui.activity;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalmevan.ad.waterfall.AdsManager;
import com.dalmevan.ad.waterfall.listener.PopupAdsListener;
import com.tordara.dev.op.R;
import com.tordara.dev.op.data.helper.DBHelper;
import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.data.model.ActiveTordara;
import com.tordara.dev.op.data.model.Tordara;
import com.tordara.dev.op.lib.DetailTordaraService;
import com.tordara.dev.op.lib.TordaraService;
import com.tordara.dev.op.lib.mascot.MascotConfig;
import com.tordara.dev.op.ui.dialog.PreviewDialog;
import com.tordara.dev.op.util.SharedPreferenceUtil;

/**
 * Detail screen for one tordara. It previews the mascot through DetailTordaraService while the
 * user adjusts size and speed, and it can unlock special states or add the mascot to the active
 * list.
 */
public class TordaraDetailActivity extends AppCompatActivity {
    /**
     * Set by ButterKnife.bind in onCreate; none is usable before that call.
     */
    public RelativeLayout sceneView;
    public ImageView imgScene;
    public ImageView imgThumb;
    public TextView tvName;
    public TextView tvCategory;
    public ImageView thumbSpecial;
    public ImageView thumbSpecial2;
    public SeekBar skbSize;
    public SeekBar skbSpeed;
    public ImageView btnLockSpecial;
    public ImageView btnLockSpecial2;

    public final String simpleName = getClass().getSimpleName();
    public MascotConfig mascotConfig = new MascotConfig();
    /**
     * tordara comes from the intent extra. activeTordara is built from its id and carries the size
     * and speed that the sliders edit and addTordara saves.
     */
    public Tordara tordara;
    public ActiveTordara activeTordara;
    /**
     * Null until onServiceConnected assigns it; nothing here sets it back to null afterward.
     */
    public DetailTordaraService service;
    /**
     * Set to true right after bindService is requested, before the connection completes. It means
     * a bind is pending or active, not that service is set.
     */
    public boolean bound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tordara_detail);
        // Must follow setContentView, since binding looks views up in the inflated layout.
        ButterKnife.bind(this);

        AdsManager.getInstance().showBanner(this, findViewById(R.id.banner));
        AdsManager.getInstance().showPopup(this, new PopupAdsListener() {
            @Override
            public void onClosed() {
                //empty
            }

            @Override
            public void onShowFailed() {
                //empty
            }
        });

        RequestOptions options = new RequestOptions().centerCrop();
        Glide.with(this).load(R.drawable.scene).apply(options).into(imgScene);
        // Any failure in this block, such as a missing extra or a null tordara, only shows a
        // toast. The screen stays open with whatever was set up before the failure.
        try {
            tordara = getIntent().getParcelableExtra("extra_tordara");
            activeTordara = new ActiveTordara(tordara.id);
            mascotConfig.mode = 3;
            // The flags copy the tordara's lock states, so the preview starts with the same locks
            // the buttons below reflect.
            mascotConfig.specialFlag = tordara.specialLock;
            mascotConfig.special2Flag = tordara.special2Lock;

            // Row hidden when each state is 0 or -1. Otherwise a special state other than 0/-1
            // hides btn_special2 only if special2 is 0 or -1. Every remaining case hides
            // btn_special.
            if((tordara.specialLock == 0 || tordara.specialLock == -1) && (tordara.special2Lock == 0 || tordara.special2Lock == -1)) {
                findViewById(R.id.row_special).setVisibility(View.GONE);
            } else if (tordara.specialLock != 0 && tordara.specialLock != -1) {
                if(tordara.special2Lock == 0 || tordara.special2Lock == -1) {
                    findViewById(R.id.btn_special2).setVisibility(View.GONE);
                }
            } else {
                findViewById(R.id.btn_special).setVisibility(View.GONE);
            }

            Glide.with(this).load(tordara.thumb).into(imgThumb);
            tvName.setText(tordara.name);
            tvCategory.setText(tordara.category);

            Glide.with(this).load(DBProxy.getInstance().getFrame38Bitmap(tordara.id)).into(thumbSpecial);
            Glide.with(this).load(DBProxy.getInstance().getFrame41Bitmap(tordara.id)).into(thumbSpecial2);

            // Maps size to progress as size*10 - 9, the inverse of the listener's (progress + 9) /
            // 10; size 1.5 gives (int) 15.0 - 9 = 6. The listener is attached after this call, so
            // the initial set does not trigger it.
            skbSize.setProgress((int) (activeTordara.size * 10) - 9);
            skbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // Progress 0 is clamped to 1, so the smallest size is (1 + 9) / 10 = 1.0;
                        // progress 11, for example, gives 2.0.
                        if (progress == 0) {
                            seekBar.setProgress(1);
                            progress = 1;
                        }
                        double zoom = (double) (progress + 9) / 10;
                        activeTordara.size = zoom;
                        // service stays null until onServiceConnected runs, and the call's
                        // exceptions are swallowed. Early slider moves only change activeTordara.
                        try {
                            service.showTordara(activeTordara, mascotConfig);
                        } catch (Exception e) {
                            //empty
                        }
                    } else {
                        // A progress change not made by the user, such as the clamp's
                        // setProgress(1), resets size to 1, the same value progress 1 yields.
                        activeTordara.size = 1;
                        try {
                            service.showTordara(activeTordara, mascotConfig);
                        } catch (Exception e) {
                            //empty
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    //empty
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    //empty
                }
            });
            // Uses the same mapping as size; speed 2.0 gives (int) 20.0 - 9 = 11.
            skbSpeed.setProgress((int) (activeTordara.speed * 10) - 9);
            skbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        if (progress == 0) {
                            seekBar.setProgress(1);
                            progress = 1;
                        }
                        double speed = (double) (progress + 9) / 10;
                        activeTordara.speed = speed;
                        try {
                            // Speed changes call updateSpeed rather than showTordara. A null
                            // service throws inside the try and is ignored, as with size.
                            service.updateSpeed(activeTordara);
                        } catch (Exception e) {
                            //empty
                        }
                    } else {
                        // As with size, a programmatic change resets speed to 1.
                        activeTordara.speed = 1;
                        try {
                            service.updateSpeed(activeTordara);
                        } catch (Exception e) {
                            //empty
                        }
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    //empty
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    //empty
                }
            });
        } catch (Exception e) {
            Toast.makeText(this, "Unknown error! Try again later", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The service was both started and bound, so it only goes away after both the unbind and
        // stopService. The bound check skips both when no bind was requested.
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
            stopService(new Intent(this, DetailTordaraService.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // startService keeps the service running apart from the binding. bindService with
        // BIND_AUTO_CREATE later hands the binder to serviceConnection.
        startService(new Intent(this, DetailTordaraService.class));
        bindService(new Intent(this, DetailTordaraService.class),
                serviceConnection, BIND_AUTO_CREATE);
        bound = true;
    }

    /**
     * Finishing also leads to onPause, which unbinds and stops the preview service.
     */
    public void cancel() {
        finish();
    }

    /**
     * Stores the chosen size and speed and enables the floating tordara service.
     */
    public void addTordara() {
        DBProxy proxy = DBProxy.getInstance();
        DBHelper helper = proxy.dbHelper;
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // The row takes the id plus the size and speed last set by the sliders.
        values.put("mascot_id", activeTordara.mascotId);
        values.put("size", activeTordara.size);
        values.put("speed", activeTordara.speed);
        // With CONFLICT_IGNORE, an insert that would break a table constraint is skipped without
        // an exception, leaving any existing row's size and speed unchanged.
        writableDatabase.insertWithOnConflict("active_tordara", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        SharedPreferenceUtil util = SharedPreferenceUtil.getInstance();
        util.editor.putBoolean("enable_tordara", true);
        // commit writes synchronously, so the flag is stored before TordaraService starts.
        util.editor.commit();
        Intent intent = new Intent(this, TordaraService.class);
        // TordaraService receives this action string with the start request.
        intent.setAction("com.start.tordara");
        startService(intent);
        finish();
    }

    /**
     * Calls service directly, so it does nothing until onServiceConnected has run. The preview is
     * hidden while the dialog is open. Both onUnlock and onClose show it again.
     */
    public void showSpecialPreview() {
        if (service == null) {
            return;
        }
        service.hideTordara();
        // The second argument is 1 here and 2 in showSpecial2Preview. The dialogs are also shown
        // under different fragment tags.
        new PreviewDialog(tordara.id, 1, new PreviewDialog.Listener() {
            @Override
            public void onEarn() {
                // Starts EarnCoinActivity with the application context. The preview stays hidden
                // here, because only onUnlock and onClose show it again.
                Intent intent = new Intent(getApplicationContext(), EarnCoinActivity.class);
                startActivity(intent);
            }

            @Override
            public void onUnlock() {
                DBProxy proxy = DBProxy.getInstance();
                DBHelper helper = proxy.dbHelper;
                // The stored row and the in-memory tordara are both set to 0, so later reads from
                // either agree.
                Tordara stored = helper.getTordara(tordara.id);
                stored.specialLock = 0;
                helper.updateTordara(stored);
                // Hiding the lock icon and clearing specialFlag let the screen and the re-shown
                // preview reflect the unlock at once.
                btnLockSpecial.setVisibility(View.GONE);
                mascotConfig.specialFlag = 0;
                tordara.specialLock = 0;
                DBProxy.getInstance().updateTordara(tordara);
                service.showTordara(activeTordara, mascotConfig);
                // spendCoins(20) runs last, after the database, the views and the preview have
                // been updated.
                SharedPreferenceUtil.getInstance().spendCoins(20);
            }

            @Override
            public void onClose() {
                service.showTordara(activeTordara, mascotConfig);
            }
        }).show(getSupportFragmentManager(), "special_preview");
    }

    public void showSpecial2Preview() {
        if (service == null) {
            return;
        }
        service.hideTordara();
        new PreviewDialog(tordara.id, 2, new PreviewDialog.Listener() {
            @Override
            public void onEarn() {
                //empty
            }

            @Override
            public void onUnlock() {
                DBProxy proxy = DBProxy.getInstance();
                DBHelper helper = proxy.dbHelper;
                // Mirrors the special unlock for special2. The stored row, lock icon, flag and
                // in-memory tordara all go to 0, then the preview returns and 20 coins are spent.
                Tordara stored = helper.getTordara(tordara.id);
                stored.special2Lock = 0;
                helper.updateTordara(stored);
                btnLockSpecial2.setVisibility(View.GONE);
                mascotConfig.special2Flag = 0;
                tordara.special2Lock = 0;
                DBProxy.getInstance().updateTordara(tordara);
                service.showTordara(activeTordara, mascotConfig);
                SharedPreferenceUtil.getInstance().spendCoins(20);
            }

            @Override
            public void onClose() {
                service.showTordara(activeTordara, mascotConfig);
            }
        }).show(getSupportFragmentManager(), "special2_preview");
    }

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // The cast holds only for this service's LocalBinder, which the bindService call in
            // onResume asks for.
            service = ((DetailTordaraService.LocalBinder) iBinder).getService();
            // Shows the preview with whatever size and speed the sliders already set, so slider
            // changes made before the connection still take effect.
            service.showTordara(activeTordara, mascotConfig);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            //empty
        }
    };
}
