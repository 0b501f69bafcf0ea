/*
 * Defines the auth screen's presenter and view pair. Presenter takes raw user input for email
 * sign-up and sign-in, guest entry, Google or Facebook sign-in, password reset and language
 * change. View declares the callbacks for reporting a general error, field-specific errors,
 * phone-number and code steps, success, or moving to the main screen.
 */
package com.ixravel.auth;

import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;

/**
 * Specifies the contract between the view and the presenter.
 */
public interface AuthContract {

    interface View extends BaseView<Presenter> {

        void showError(String message);

        void showMain();

        void showErrorFirstName(String message);

        void showErrorLastName(String message);

        /**
         * Each form field has its own error callback, so a message can be shown beside the field
         * that failed.
         */
        void showErrorEmail(String message);

        void showErrorPhoneNumber(String message);

        void showErrorPassword(String message);

        void showErrorRepeatPassword(String message);

        void showPhoneNumber(String phoneNumber, String sendPinForVerification, String enterPhoneNumber);

        void showCode(boolean scrollToCode, String code, String phoneNumber, String createAccount, String yourAccountCreatedSuccessfully);

        void showSuccess(String message);

    }

    interface Presenter extends BasePresenter {

        /**
         * Both password entries are passed unchecked, matching the separate password and
         * repeat-password error callbacks above.
         */
        void signUp(String firstName, String lastName, String email, String phoneNumber, String password, String repeatPassword);

        void signInEmail(String email, String password);

        void guest(String firstName, String lastName, String email);

        /**
         * The social sign-in calls take a phone number alongside the provider id.
         */
        void signInGoogle(String googleId, String phoneNumber);

        void forgotPassword(String email);

        void signInFacebook(String facebookId, String phoneNumber);

        void changeLanguage();
    }

}
