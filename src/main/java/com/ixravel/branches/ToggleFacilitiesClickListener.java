/*
 * Shows or hides the branch's facilities list and switches the button text.
 */
package com.ixravel.branches;

import android.view.View;

import com.ixravel.util.CacheUtil;

public class ToggleFacilitiesClickListener implements View.OnClickListener {
    public final BranchViewHolder holder;

    public ToggleFacilitiesClickListener(BranchViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The label names the action the next click will take: after hiding it reads
        // show_facility, and after showing it reads hide_facility.
        if (this.holder.facilities.getVisibility() == View.VISIBLE) {
            this.holder.showFacility.setText(CacheUtil.getInstance().getTranslations("show_facility"));
            this.holder.facilities.setVisibility(View.GONE);
        } else {
            this.holder.showFacility.setText(CacheUtil.getInstance().getTranslations("hide_facility"));
            this.holder.facilities.setVisibility(View.VISIBLE);
        }
    }
}
