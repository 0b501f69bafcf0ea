/*
 * Shows the feedback form and passes its four trimmed text fields to a FeedbackContract.Presenter
 * when submit is tapped. The presenter reports problems back per field through the showError
 * methods, which share one helper that hides or shows the matching error label. onCreate binds the
 * views before it creates and starts the presenter, so the listeners and texts set afterwards find
 * their fields filled.
 */
package com.ixravel.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.karazalbun.android.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.util.CacheUtil;

/**
 * <h1>FeedbackActivity</h1>
 * The feedback form: name, email, phone and comment, sent through the FeedbackPresenter
 */
public class FeedbackActivity extends BaseActivity implements FeedbackContract.View {

    @BindView(R.id.back)
    public ImageButton back;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.full_name)
    public TextInputEditText fullName;
    @BindView(R.id.full_name_error)
    public TextView fullNameError;
    @BindView(R.id.email_address)
    public TextInputEditText emailAddress;
    @BindView(R.id.email_address_error)
    public TextView emailAddressError;
    @BindView(R.id.phone_number)
    public TextInputEditText phoneNumber;
    @BindView(R.id.phone_number_error)
    public TextView phoneNumberError;
    @BindView(R.id.comment)
    public TextInputEditText comment;
    @BindView(R.id.comment_error)
    public TextView commentError;
    @BindView(R.id.submit)
    public MaterialButton submit;

    public FeedbackContract.Presenter feedbackPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // This must follow setContentView, because ButterKnife looks the views up in the inflated
        // layout; without it every @BindView field stays null.
        ButterKnife.bind(this);
        feedbackPresenter = new FeedbackPresenter(this);
        feedbackPresenter.start();
    }

    @Override
    public void setPresenter(FeedbackContract.Presenter presenter) {
        // Replaces the presenter that the submit listener calls, so a presenter set here takes
        // over from the one built in onCreate.
        feedbackPresenter = presenter;
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(v -> onBackPressed());
        submit.setOnClickListener(v -> {
            // The loading dialog opens before posting; showError closes it through dismissDialogs
            // when it gets a non-empty message.
            showLoadingDialog();
            // Trimming means whitespace-only input reaches the presenter as an empty string; null
            // is passed for the file, so no image is attached.
            feedbackPresenter.post(fullName.getText().toString().trim(), emailAddress.getText().toString().trim(),
                    phoneNumber.getText().toString().trim(), comment.getText().toString().trim(), null);
        });
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        // Each text is looked up by a translation key, with the English text as the fallback
        // value.
        title.setText(CacheUtil.getInstance().getTranslations("feedback_title", "Feedback"));
        fullName.setHint(CacheUtil.getInstance().getTranslations("full_name", "Full name"));
        emailAddress.setHint(CacheUtil.getInstance().getTranslations("email_address", "Email address"));
        phoneNumber.setHint(CacheUtil.getInstance().getTranslations("phone_number", "Phone number"));
        comment.setHint(CacheUtil.getInstance().getTranslations("comment", "Comment"));
        submit.setText(CacheUtil.getInstance().getTranslations("submit", "Submit"));
    }

    @Override
    public void showErrorFullName(String message) {
        showError(fullNameError, message);
    }

    @Override
    public void showErrorEmailAddress(String message) {
        showError(emailAddressError, message);
    }

    @Override
    public void showErrorPhoneNumber(String message) {
        showError(phoneNumberError, message);
    }

    @Override
    public void showErrorComment(String message) {
        showError(commentError, message);
    }

    /**
     * An empty message hides the label, so the presenter clears a field's error by sending "". Any
     * other text is shown and also closes the loading dialog opened on submit. A null message
     * throws at isEmpty.
     */
    public void showError(TextView errorView, String message) {
        if (message.isEmpty()) {
            errorView.setVisibility(View.GONE);
        } else {
            errorView.setText(message);
            errorView.setVisibility(View.VISIBLE);
            dismissDialogs();
        }
    }
}
