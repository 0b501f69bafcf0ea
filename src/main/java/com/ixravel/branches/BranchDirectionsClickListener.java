/*
 * Opens driving directions from the stored order location to a branch in whatever app handles map
 * links.
 */
package com.ixravel.branches;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;

public class BranchDirectionsClickListener implements View.OnClickListener {
    public final BranchViewHolder holder;
    public final Store branch;

    public BranchDirectionsClickListener(BranchViewHolder holder, Store store) {
        this.holder = holder;
        this.branch = store;
    }

    @Override
    public void onClick(View view) {

        Uri.Builder directionsBuilder = new Uri.Builder()
                .scheme("https")
                .authority("www.google.com")
                .appendPath("maps")
                .appendPath("dir")
                .appendPath("")
                .appendQueryParameter("api", "1")
                .appendQueryParameter("travelmode", "driving")
                .appendQueryParameter("origin", CacheUtil.getInstance().getOrderLatitude() + "," + CacheUtil.getInstance().getOrderLongitude())
                .appendQueryParameter("destination", branch.getAttributes().getLat() + "," + branch.getAttributes().getLng());

        // ACTION_VIEW lets the system pick a maps app or a browser for the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, directionsBuilder.build());
        holder.itemView.getContext().startActivity(intent);
    }
}
