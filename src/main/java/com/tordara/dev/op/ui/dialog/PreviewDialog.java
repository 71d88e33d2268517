/*
 * Previews one tordara mascot at double size, along with the user's coin balance and a 20-coin
 * unlock price. Its three buttons, bound by the view binder, route to closeDialog, earn and
 * unlock. Each tells the listener and dismisses, but unlock first checks that the balance reaches
 * 20. The dialog is not cancelable, so it closes through those buttons. An instance re-created
 * without a listener closes in onCreate.
 */
package com.tordara.dev.op.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.tordara.dev.op.R;
import com.tordara.dev.op.data.model.ActiveTordara;
import com.tordara.dev.op.lib.mascot.MascotConfig;
import com.tordara.dev.op.lib.mascot.MascotView;
import com.tordara.dev.op.util.SharedPreferenceUtil;

@SuppressLint("ValidFragment")
public class PreviewDialog extends DialogFragment {

    /**
     * Called after the user picks a button; the dialog dismisses itself right after each call.
     */
    public interface Listener {

        void onEarn();
        void onUnlock();
        void onClose();
    }

    public int tordaraId;
    /**
     * Passed as the first MascotConfig argument; the other two arguments are fixed at zero.
     */
    public int mascotConfigValue;
    public Listener listener;

    public RelativeLayout mascotWrapper;
    public TextView tvYourCoin;
    public TextView tvUnlock;

    public PreviewDialog() {}

    /**
     * Callers use this constructor, which takes arguments, so the ValidFragment lint check is
     * suppressed on the class.
     */
    public PreviewDialog(int tordaraId, int mascotConfigValue, Listener listener) {
        this.tordaraId = tordaraId;
        this.mascotConfigValue = mascotConfigValue;
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {


        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);


        setCancelable(false);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogBG);
        // Re-created by the system without the caller's listener, it closes at once
        if (listener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_preview, container, false);

        ButterKnife.bind(this, view);


        // The mascot is built from tordaraId alone, enlarged with size 2.0, and given a click
        // listener that does nothing.
        ActiveTordara tordara = new ActiveTordara(tordaraId);
        tordara.size = 2.0;
        MascotConfig config = new MascotConfig(mascotConfigValue, 0, 0);
        MascotView mascotView = new MascotView(getContext(), tordara, config, new MascotView.MascotClickListener() {
            @Override
            public void onClick() {

            }
        });

        // Centers the mascot horizontally under a 24dp top margin. At 480 dpi the factor is 480 /
        // 160 = 3.0, which gives 72 px. The WRAP_CONTENT size is then replaced by the mascot
        // view's own width and height.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // 24dp top margin
        layoutParams.setMargins(0, (int) ( (getContext().getResources().getDisplayMetrics().densityDpi / 160.0f) * 24.0f), 0, 0 );
        layoutParams.width = mascotView.width;
        layoutParams.height = mascotView.height;

        mascotWrapper.addView(mascotView, layoutParams);

        // Reads the stored balance once, so the label does not change while the dialog is open.
        tvYourCoin.setText(getString(R.string.your_coin, SharedPreferenceUtil.getInstance().getCoins()));
        tvUnlock.setText(getString(R.string.unlock_number, 20));

        return view;
    }

    public void closeDialog() {
        listener.onClose();
        this.dismiss();
    }

    public void earn() {
        listener.onEarn();
        this.dismiss();
    }

    public void unlock() {
        // A balance of 19 shows the need-more-coins toast and keeps the dialog open with no
        // listener call; a balance of 20 or more passes. No coins are spent in this method.
        if (SharedPreferenceUtil.getInstance().getCoins() < 20) {
            Toast.makeText(getContext(), getString(R.string.need_more_coins), Toast.LENGTH_SHORT).show();
            return;
        }

        listener.onUnlock();
        this.dismiss();
    }
}
