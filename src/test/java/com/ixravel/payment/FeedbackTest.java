/*
 * Tests of the feedback form that the main screen's drawer opens. The fill helper types all four
 * fields and presses submit, so each call is one submission attempt. The first test checks the
 * body the test server received, the thank-you dialog, and that closing the dialog finishes the
 * form. The second submits empty values and then malformed ones, and checks each field's error
 * text and that the server got nothing.
 */
package com.ixravel.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixravel.ApiTest;
import com.ixravel.feedback.FeedbackActivity;
import com.ixravel.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;

public class FeedbackTest extends ApiTest {

    /** The feedback form as the main screen's drawer opens it. */
    private FeedbackActivity openFeedback() {
        MainActivity main = startMain();
        main.feedback.performClick();
        // next() hands back the activity the main screen started, which is the form under test.
        return next(main, FeedbackActivity.class);
    }

    private static void fill(FeedbackActivity form, String name, String email, String phone, String comment) {
        form.fullName.setText(name);
        form.emailAddress.setText(email);
        form.phoneNumber.setText(phone);
        form.comment.setText(comment);
        // Submitting is part of filling, so callers never press submit separately.
        form.submit.performClick();
    }

    @Test
    public void theFeedbackFormPostsToTheBackEnd() {
        FeedbackActivity form = openFeedback();
        assertTrue(texts(form).contains("Feedback"));
        // Valid values in every field, so the form passes its checks and posts.
        fill(form, "Sara Demo", "sara@karazalbun.example", "0550000001", "The kunafa was great");
        waitFor(() -> form.alertDialog != null && form.alertDialog.isShowing());
        assertTrue(texts(form.alertDialog.getWindow().getDecorView()).contains("Thank you, your feedback has been sent"));
        // The subject is not typed by the user; the app sends "Feedback" on its own, alongside the
        // four typed fields mapped to name, email, telephone and body.
        JsonObject sent = server.feedback().get(0);
        assertEquals(Arrays.asList("Sara Demo", "sara@karazalbun.example", "0550000001", "Feedback", "The kunafa was great"),
                Arrays.asList(sent.get("name").getAsString(), sent.get("email").getAsString(), sent.get("telephone").getAsString(),
                        sent.get("subject").getAsString(), sent.get("body").getAsString()));
        // Confirming the dialog's positive button is what closes the form.
        form.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(form::isFinishing);
    }

    @Test
    public void emptyAndInvalidFieldsAreShownAndNothingIsSent() {
        FeedbackActivity form = openFeedback();
        // Every field is empty, so each shows its "required" message.
        fill(form, "", "", "", "");
        assertEquals(Arrays.asList("The full name is required", "The email address is required", "The phone number is required", "A comment is required"),
                Arrays.asList(form.fullNameError.getText().toString(), form.emailAddressError.getText().toString(),
                        form.phoneNumberError.getText().toString(), form.commentError.getText().toString()));

        // A name with a digit, an email without a domain and a short phone number are each
        // rejected with their own message. A filled comment hides its error.
        fill(form, "Sara 2", "sara@", "12345", "Hello");
        assertEquals(Arrays.asList("Name fields should not accept numbers and special character.", "The email address is invalid", "The phone number you entered is invalid"),
                Arrays.asList(form.fullNameError.getText().toString(), form.emailAddressError.getText().toString(), form.phoneNumberError.getText().toString()));
        assertEquals(View.GONE, form.commentError.getVisibility());
        // Neither attempt reached the server, because invalid input stops the post.
        assertTrue(server.feedback().isEmpty());
    }
}
