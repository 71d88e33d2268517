/*
 * Builds an AlertDialog with a title and message from a RedirectModel, plus two buttons. Install
 * opens the URL held by the listener's model with an ACTION_VIEW intent started from the splash
 * activity's context, then dismisses. Cancel finishes that activity. A copy re-created through the
 * empty constructor has no listener and closes in onCreate.
 */
package com.tordara.dev.op.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.tordara.dev.op.R;
import com.tordara.dev.op.server.config.redirect.RedirectModel;
import com.tordara.dev.op.ui.activity.SplashActivity;

/**
 * Non-cancelable prompt with install and cancel buttons. The listener must be a SplashActivity.RedirectDialogListener,
 * or either button throws ClassCastException.
 */
public class RedirectDialog extends DialogFragment {

    /**
     * Empty; it only types the caller object that the buttons cast.
     */
    public interface Listener {

    }

    public Listener listener;
    public RedirectModel redirectModel;
    public TextView tvTitle;
    public TextView tvMsg;

    public RedirectDialog() {}

    public RedirectDialog(RedirectModel redirectModel, Listener listener) {
        this.redirectModel = redirectModel;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system without the caller's model and listener, it closes at once
        if (listener == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Called in onCreateDialog before the dialog exists, so it applies to the dialog being
        // built. The back key and outside taps then leave the dialog open.
        setCancelable(false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomDialogBG);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_redirect, null);

        // This fills tvTitle and tvMsg from the inflated view; the setText calls below would hit
        // null fields if it came later.
        ButterKnife.bind(this, view);

        tvTitle.setText(redirectModel.title);
        tvMsg.setText(redirectModel.message);

        builder.setView(view)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            // Cancel finishes the listener's activity and does not call dismiss here.
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ((SplashActivity.RedirectDialogListener) listener).activity.finish();
            }
        }).setPositiveButton(getString(R.string.install), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SplashActivity.RedirectDialogListener callback = (SplashActivity.RedirectDialogListener) listener;
                // The URL comes from the listener's model, not from redirectModel.
                Uri uri = Uri.parse(callback.model.url);
                // ACTION_VIEW lets the system pick an app that handles the URL's scheme. If no app
                // does, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                callback.activity.context.startActivity(intent);

                dismiss();
            }
        });
        return builder.create();
    }
}
