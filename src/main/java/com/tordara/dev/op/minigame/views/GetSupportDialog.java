/*
 * Shows a modal prompt offering three ways to get a game aid: watch an ad, spend 5 coins, or
 * cancel. The creator passes a support type that picks the message, and a Listener; onCreateView
 * fills the texts after ButterKnife wires the views and buttons. Each button handler calls the
 * matching listener method and then dismisses, except that unlock stays open with a toast when
 * coins are short. Coins are only checked here; spending them is left to the listener.
 */
package com.tordara.dev.op.minigame.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.tordara.dev.op.R;
import com.tordara.dev.op.util.SharedPreferenceUtil;

public class GetSupportDialog extends DialogFragment {

    public TextView tvMsg;

    public TextView tvUnlock;

    public int supportType;

    public Listener listener;

    /**
     * Kept for the system's re-creation of the fragment; such an instance has no listener and is
     * dismissed in onCreate.
     */
    public GetSupportDialog() {}

    public GetSupportDialog(int supportType, Listener listener) {
        this.supportType = supportType;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside taps do not close it, so one of the three buttons ends it.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog);
        // One the system re-creates has lost its caller's listener, so it closes at once.
        if (listener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_get_support, container, false);
        ButterKnife.bind(this, v);

        // The 5 shown here is the same amount unlock checks.
        tvUnlock.setText(getString(R.string.unlock_with_coins, 5));

        // Types outside 0 to 2 leave the layout's own message text.
        switch (supportType) {
            case 0: // live
                tvMsg.setText(getString(R.string.get_live));
                break;
            case 1: // suggestion
                tvMsg.setText(getString(R.string.get_suggestion));
                break;
            case 2: // swap
                tvMsg.setText(getString(R.string.get_swap));
                break;
        }

        return v;
    }

    public void watchAd() {
        listener.onWatchAd();
        dismiss();
    }

    public void cancel() {
        listener.onCancel();
        dismiss();
    }

    public void unlock() {
        // unlocking costs 5 coins
        if (SharedPreferenceUtil.getInstance().getCoins() < 5) {
            Toast.makeText(getContext(), getString(R.string.not_enough_coins), Toast.LENGTH_SHORT).show();
        } else {
            listener.onUnlock();
            dismiss();
        }
    }

    public interface Listener{
        void onUnlock();
        void onWatchAd();
        void onCancel();
    }
}
