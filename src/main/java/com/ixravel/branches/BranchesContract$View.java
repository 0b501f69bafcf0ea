package com.ixravel.branches;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.base.BaseView;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.LinkedList;

public interface BranchesContract$View extends BaseView<BranchesContract$Presenter> {
    void showError(String error);

    void showBranches(LinkedList<Store> branches);

    void selectBranch(String branch);

    void callBranch(Store branch);

    void showLocation(LatLng location);
}
