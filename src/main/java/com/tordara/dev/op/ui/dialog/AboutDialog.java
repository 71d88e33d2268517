/*
 * Shows a styled dialog whose text view reads the app's version label followed by the versionName
 * of the installed package, which it looks up through the package manager when the view is
 * created.
 */
package com.tordara.dev.op.ui.dialog;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tordara.dev.op.R;

public class AboutDialog extends DialogFragment {

    /**
     * Set in onCreateView and stays null until the layout is inflated.
     */
    public TextView versionText;

    @Override
    public void onAttach(Context context) {


        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The dialog style has to be set before the dialog is created, so it is applied here in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialogBG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_about_us, container, false);

        versionText =  view.findViewById(R.id.tv_version);
        try {
            // Looks up this app's own package with no flags. A NameNotFoundException only prints
            // its stack trace, and tv_version keeps its layout text.
            PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            String version = packageInfo.versionName;
            // If R.string.version reads Version and versionName is 1.2, the label becomes Version
            // 1.2.
            versionText.setText(getContext().getString(R.string.version) + " " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return view;
    }
}
