package com.ixravel.account;

import com.ixravel.base.BasePresenter;
import com.ixravel.solosdk.api.models.objects.Address;

public interface AccountContract$Presenter extends BasePresenter {
    public int getLocationsCount();

    public void getLocationsFromExtra(String s);

    public void getPassword();

    public void onBindLocationItemViewAtPosition(int n, LocationViewHolder locationViewHolder);

    public void save(String string, String string2, String string3, String string4, String string5, String string6);

    public String getLocationsAsString();

    public void deleteLocation(Address address);
}
