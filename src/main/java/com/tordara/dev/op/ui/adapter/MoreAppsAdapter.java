/*
 * Backs a RecyclerView of promoted apps with one row per AppNativeAds entry, showing the title and
 * text and loading the icon and main image with Glide. Rows are inflated from item_moreapp, and
 * each ViewHolder binds its fields with ButterKnife. The install button opens the store page for
 * the entry's actionUrl, trying a market: link first and falling back to a web store link.
 */
package com.tordara.dev.op.ui.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tordara.dev.op.R;
import com.tordara.dev.op.server.config.moreapp.AppNativeAds;

import java.util.ArrayList;

public class MoreAppsAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The empty initial list is replaced by the caller's list, which the adapter holds by
     * reference.
     */
    public ArrayList<AppNativeAds> apps = new ArrayList<>();


    public MoreAppsAdapter(Context context, ArrayList<AppNativeAds> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Positions map directly onto apps, since there are no extra rows.
        final AppNativeAds app = apps.get(position);

        viewHolder.tvTitle.setText(app.title);
        viewHolder.tvText.setText(app.text);
        Glide.with(context).load(app.iconUrl).into(viewHolder.imgIcon);
        Glide.with(context).load(app.mainImageUrl).into(viewHolder.imgMain);
        viewHolder.btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // actionUrl is used as the package id in both the market link and the web link.
                String appPackageName = app.actionUrl;
                Uri marketUri = Uri.parse("market://details?id="+appPackageName);
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, marketUri);
                // NO_HISTORY keeps the store screen out of the back stack, and MULTIPLE_TASK with
                // NEW_DOCUMENT opens it as its own document task.
                myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                // Only ActivityNotFoundException triggers the web fallback; the fallback intent
                // gets none of the flags above.
                try {
                    context.startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    // No market app installed, fall back to the web store page
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+appPackageName)));
                }
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moreapp, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;

        public TextView tvText;

        public ImageView imgIcon;

        public ImageView imgMain;

        public Button btnInstall;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills the five fields before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
