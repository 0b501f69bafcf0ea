/*
 * Pairs the verification screen's view and presenter: the presenter sends a code to a phone number
 * and checks it for a customer or a guest, and the view shows the code step, success, or a
 * general, code or phone error.
 */
package com.ixravel.verification;

import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;

public interface VerificationContract {

    interface View extends BaseView<Presenter> {
        public void showCode();

        public void showVerified();

        public void showError(String message);

        public void showErrorCode(String message);

        public void showErrorPhoneNumber(String message);
    }

    interface Presenter extends BasePresenter {
        public void send(String customerId, String phoneNumber);

        public void verify(String customerId, String email, String password, String phoneNumber, String code);

        public void guest(String phoneNumber, String code);
    }
}
