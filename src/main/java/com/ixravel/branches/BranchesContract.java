/*
 * Pairs the branches screen's view and presenter through BaseView and BasePresenter. The presenter
 * loads branches page by page, tracks the selected branch by id and starts calls by position or
 * for the current selection. The view renders the list, the selection, the location and call
 * actions.
 */
package com.ixravel.branches;

import com.google.android.gms.maps.model.LatLng;
import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.location.FusedLocationProvider;
import com.ixravel.solosdk.api.models.objects.Store;

import java.util.LinkedList;

public interface BranchesContract {

    interface View extends BaseView<Presenter> {
        void showError(String error);

        void showBranches(LinkedList<Store> branches);

        void selectBranch(String branch);

        void callBranch(Store branch);

        void showLocation(LatLng location);
    }

    interface Presenter extends BasePresenter {
        void getLocation(FusedLocationProvider locationService);

        /**
         * The page argument lets branches be requested in pages.
         */
        void getBranches(int page);

        int getBranchesCount();

        void onBindBranchViewAtPosition(int position, final BranchViewHolder viewHolder, boolean isSelected);

        void selectBranch(String id);

        /**
         * Branches are looked up by string id; getBranchPosition maps that id to a list index.
         */
        Store getBranch(String id);

        int getBranchPosition(String id);

        /**
         * Has no arguments, unlike the overload below, which calls the branch at a given list
         * position.
         */
        void callBranch();

        void callBranch(int position);
    }
}
