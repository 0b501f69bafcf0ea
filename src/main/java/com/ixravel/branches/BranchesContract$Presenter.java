package com.ixravel.branches;

import com.ixravel.base.BasePresenter;
import com.ixravel.location.FusedLocationProvider;
import com.ixravel.solosdk.api.models.objects.Store;

public interface BranchesContract$Presenter extends BasePresenter {
    void getLocation(FusedLocationProvider locationService);

    void getBranches(int page);

    int getBranchesCount();

    void onBindBranchViewAtPosition(int position, final BranchViewHolder viewHolder, boolean isSelected);

    void selectBranch(String id);

    Store getBranch(String id);

    int getBranchPosition(String id);

    void callBranch();

    void callBranch(int position);
}
