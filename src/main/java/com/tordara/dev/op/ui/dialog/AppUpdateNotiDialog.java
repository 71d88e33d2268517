/*
 * Shows an update prompt as an AlertDialog whose title and message come from an UpdateModel. The
 * model and listener arrive only through the two-argument constructor. An instance the system
 * re-creates through the empty constructor closes in onCreate. The negative button dismisses. The
 * positive button opens the store through the splash activity held by the listener, then
 * dismisses.
 */
package com.tordara.dev.op.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.tordara.dev.op.R;
import com.tordara.dev.op.server.config.update.UpdateModel;
import com.tordara.dev.op.ui.activity.SplashActivity;
import com.tordara.dev.op.util.MenuActionUtil;

public class AppUpdateNotiDialog extends DialogFragment {

    /**
     * Has no methods; it only carries the caller object that the positive button casts.
     */
    public interface Listener {

    }

    public Listener listener;
    public UpdateModel updateModel;

    public TextView tvTitle;
    public TextView tvMsg;

    public AppUpdateNotiDialog() {}

    public AppUpdateNotiDialog(UpdateModel updateModel, Listener listener) {
        this.updateModel = updateModel;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system without the caller's updateModel and listener, it closes at once
        if (listener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme is passed to the builder here, where the other dialogs use setStyle.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialogBG);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_app_update_noti, null);

        // Binding has to come before the setText calls, because it is what fills tvTitle and
        // tvMsg. The layout is inflated with a null parent because the AlertDialog owns the view.
        ButterKnife.bind(this, view);

        tvTitle.setText(updateModel.title);
        tvMsg.setText(updateModel.message);

        builder.setView(view)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AppUpdateNotiDialog.this.dismiss();
                    }
                }).setPositiveButton(getString(R.string.update_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener must be a SplashActivity.UpdateDialogListener, or this cast throws ClassCastException.
                // The store is opened through its activity.context.
                MenuActionUtil.getInstance(((SplashActivity.UpdateDialogListener) listener).activity.context).openStore();
                AppUpdateNotiDialog.this.dismiss();
            }
        });
        return builder.create();
    }
}
