package com.ixravel.verification;

import com.ixravel.base.BasePresenter;

public interface VerificationContract$Presenter extends BasePresenter {
    public void send(String customerId, String phoneNumber);

    public void verify(String customerId, String email, String password, String phoneNumber, String code);

    public void guest(String phoneNumber, String code);
}
