package com.ixravel.verification;

import com.ixravel.base.BaseView;

public interface VerificationContract$View extends BaseView<VerificationContract$Presenter> {
    public void showCode();

    public void showVerified();

    public void showError(String message);

    public void showErrorCode(String message);

    public void showErrorPhoneNumber(String message);
}
