package com.ixravel.feedback;

import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;

import java.io.File;

/**
 * <h1>FeedbackContract</h1>
 * FeedbackContract used for the feedback (contact form) view package
 */
public interface FeedbackContract {

    interface View extends BaseView<Presenter> {

        void showErrorFullName(String message);

        void showErrorEmailAddress(String message);

        void showErrorPhoneNumber(String message);

        void showErrorComment(String message);
    }

    interface Presenter extends BasePresenter {

        /**
         * Validate the form and send it (file: an image to attach, or null)
         */
        void post(String fullName, String emailAddress, String phoneNumber, String comment, File file);
    }
}
