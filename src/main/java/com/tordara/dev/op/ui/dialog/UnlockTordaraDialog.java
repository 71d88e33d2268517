/*
 * Shows one tordara's thumbnail with the user's coin balance and a 30-coin price, then acts on
 * whichever bound button is pressed. Earn opens the coin-earning screen from the list activity
 * reached through the listener. Unlock checks and spends coins, marks the listener's tordara
 * unlocked and refreshes the list adapter. Cancel only dismisses. Every path that acts ends in
 * dismiss, and an instance re-created without a listener closes in onCreate.
 */
package com.tordara.dev.op.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tordara.dev.op.R;
import com.tordara.dev.op.data.helper.DBProxy;
import com.tordara.dev.op.data.model.Tordara;
import com.tordara.dev.op.ui.activity.EarnCoinActivity;
import com.tordara.dev.op.ui.activity.TordaraListActivity;
import com.tordara.dev.op.ui.adapter.TordaraAdapter;
import com.tordara.dev.op.util.SharedPreferenceUtil;

import java.util.Objects;

/**
 * Unlock prompt for one tordara at a cost of 30 coins. The listener must be a
 * TordaraListActivity.UnlockListener.
 */
@SuppressLint("ValidFragment")
public class UnlockTordaraDialog extends DialogFragment {

    public interface Listener {
        void onUnlock();
    }

    /**
     * Only supplies the thumbnail; unlock works on the listener's tordara.
     */
    public Tordara tordara;
    public Listener listener;

    public TextView tvYourCoin;
    public TextView tvUnlock;
    public ImageView imgThumb;

    public UnlockTordaraDialog() {}

    public UnlockTordaraDialog(Tordara tordara, Listener listener) {
        this.tordara = tordara;
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {


        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);


        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogBG);
        // Re-created by the system without the caller's tordara and listener, it closes at once
        if (listener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_unlock_tordara, container, false);

        ButterKnife.bind(this, view);

        // The balance is read once, when the view is created.
        tvYourCoin.setText(getString(R.string.your_coin, SharedPreferenceUtil.getInstance().getCoins()));
        tvUnlock.setText(getString(R.string.unlock_number, 30));

        // Loads tordara.thumb into imgThumb.
        Glide.with(getContext())
                .load(tordara.thumb)
                .into(imgThumb);

        return view;
    }

    public void closeDialog() {
        // Throws if listener is null or is not a TordaraListActivity.UnlockListener. Otherwise it just
        // dismisses.
        Objects.requireNonNull((TordaraListActivity.UnlockListener) listener);

        this.dismiss();
    }

    public void earn() {
        TordaraListActivity.UnlockListener callback = (TordaraListActivity.UnlockListener) listener;
        // Reaches the list activity through the listener's clickListener. The intent is built with
        // that activity's context and the activity starts it, so EarnCoinActivity opens on top of
        // the list.
        Intent intent = new Intent(callback.clickListener.activity.context, EarnCoinActivity.class);
        callback.clickListener.activity.startActivity(intent);

        this.dismiss();
    }

    public void unlock() {
        // With 29 coins the toast shows and nothing changes; with 30 or more, the method goes on
        // to save the tordara and call spendCoins(30).
        if (SharedPreferenceUtil.getInstance().getCoins() < 30) {
            Toast.makeText(getContext(), getString(R.string.need_more_coins), Toast.LENGTH_SHORT).show();
            return;
        }

        TordaraListActivity.UnlockListener callback = (TordaraListActivity.UnlockListener) listener;
        // Unlocks the listener's tordara, not this.tordara. It is saved before the coins are
        // spent, so a throw in updateTordara leaves the balance untouched.
        callback.tordara.lock = 0;
        DBProxy.getInstance().updateTordara(callback.tordara);
        SharedPreferenceUtil.getInstance().spendCoins(30);
        // The listener is told after the database and coin updates, so by then the tordara is
        // stored with lock 0.
        listener.onUnlock();
        TordaraAdapter adapter = callback.clickListener.activity.adapter;
        int position = callback.position;
        int itemCount = adapter.getItemCount();
        // Marks the range starting at the clicked position as changed so the list redraws the
        // unlocked row.
        adapter.notifyItemRangeChanged(position, itemCount);

        this.dismiss();
    }
}
