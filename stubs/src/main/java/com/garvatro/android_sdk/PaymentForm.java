// Stand-in for the card payment SDK's PaymentForm (com.garvatro.android_sdk, not served): a card form (number, name, expiry, CVV, optional billing address) that checks what is typed. No payment provider stands behind it: a valid card is not tokenised and 3-D Secure does not pass (the callbacks report the failure) unless a test's own call sets a result with setTokenisationResult / set3DSResult.
package com.garvatro.android_sdk;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.garvatro.android_sdk.Response.CardTokenisationFail;
import com.garvatro.android_sdk.Response.CardTokenisationResponse;
import com.garvatro.android_sdk.Utils.CardUtils;
import com.garvatro.android_sdk.Utils.Environment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class PaymentForm extends LinearLayout {

    public interface PaymentFormCallback {
        void onFormSubmit();

        void onTokenGenerated(CardTokenisationResponse response);

        void onError(CardTokenisationFail error);

        void onNetworkError(VolleyError error);

        void onBackPressed();
    }

    public interface On3DSFinished {
        void onSuccess(String token);

        void onError(String errorMessage);
    }

    private final EditText cardNumber;
    private final EditText cardName;
    private final EditText expiryMonth;
    private final EditText expiryYear;
    private final EditText cvv;
    private final EditText billingAddress;
    private final Button pay;
    private final Button back;

    private PaymentFormCallback formListener;
    private On3DSFinished threeDSListener;
    private Environment environment = Environment.SANDBOX;
    private List<CardUtils.Cards> acceptedCards = Arrays.asList(CardUtils.Cards.values());
    private String key;
    private CardTokenisationResponse tokenisationResult;
    private String threeDSResult;

    public PaymentForm(Context context) {
        this(context, null);
    }

    public PaymentForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cardNumber = field("Card number", InputType.TYPE_CLASS_NUMBER);
        cardName = field("Name on card", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        expiryMonth = field("MM", InputType.TYPE_CLASS_NUMBER);
        expiryYear = field("YY", InputType.TYPE_CLASS_NUMBER);
        cvv = field("CVV", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        billingAddress = field("Billing address", InputType.TYPE_CLASS_TEXT);
        billingAddress.setVisibility(GONE);
        pay = new Button(context);
        pay.setText("Pay");
        pay.setOnClickListener(v -> submit());
        addView(pay);
        back = new Button(context);
        back.setText("Back");
        back.setOnClickListener(v -> {
            if (formListener != null) formListener.onBackPressed();
        });
        addView(back);
    }

    private EditText field(String hint, int inputType) {
        EditText editText = new EditText(getContext());
        editText.setHint(hint);
        editText.setInputType(inputType);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return editText;
    }

    public PaymentForm setFormListener(PaymentFormCallback listener) {
        this.formListener = listener;
        return this;
    }

    public PaymentForm setEnvironment(Environment environment) {
        this.environment = environment;
        return this;
    }

    public PaymentForm setAcceptedCard(CardUtils.Cards[] cards) {
        this.acceptedCards = Arrays.asList(cards);
        return this;
    }

    /** The merchant's public key the tokenisation would be made with. */
    public PaymentForm setKey(String key) {
        this.key = key;
        return this;
    }

    public PaymentForm includeBilling(Boolean include) {
        billingAddress.setVisibility(Boolean.TRUE.equals(include) ? VISIBLE : GONE);
        return this;
    }

    public PaymentForm set3DSListener(On3DSFinished listener) {
        this.threeDSListener = listener;
        return this;
    }

    /** Empties every field. */
    public void clearForm() {
        cardNumber.setText("");
        cardName.setText("");
        expiryMonth.setText("");
        expiryYear.setText("");
        cvv.setText("");
        billingAddress.setText("");
    }

    /**
     * Runs the 3-D Secure check of a card payment: the bank's page at redirectUrl would end on successUrl or failureUrl.
     * With no payment provider here it fails unless a test set the outcome with set3DSResult.
     */
    public void handle3DS(String redirectUrl, String successUrl, String failureUrl) {
        if (threeDSListener == null) return;
        if (threeDSResult != null) threeDSListener.onSuccess(threeDSResult);
        else threeDSListener.onError("3-D Secure is not available: " + failureUrl);
    }

    /** Test hook: the next valid card is tokenised into this response (null: tokenisation fails again). */
    public void setTokenisationResult(CardTokenisationResponse response) {
        this.tokenisationResult = response;
    }

    /** Test hook: 3-D Secure passes with this token (null: it fails again). */
    public void set3DSResult(String token) {
        this.threeDSResult = token;
    }

    private void submit() {
        String number = cardNumber.getText().toString().replaceAll("\\s", "");
        boolean valid = true;
        if (!CardUtils.isValidNumber(number)
                || !(acceptedCards.contains(CardUtils.typeOf(number)) || acceptedCards.contains(CardUtils.Cards.DEFAULT))) {
            cardNumber.setError("Invalid card number");
            valid = false;
        }
        if (!validExpiry(expiryMonth.getText().toString(), expiryYear.getText().toString())) {
            expiryMonth.setError("Invalid expiry date");
            valid = false;
        }
        if (!cvv.getText().toString().matches("\\d{3,4}")) {
            cvv.setError("Invalid CVV");
            valid = false;
        }
        if (!valid || formListener == null) return;
        formListener.onFormSubmit();
        if (tokenisationResult != null) {
            formListener.onTokenGenerated(tokenisationResult);
        } else {
            formListener.onError(new CardTokenisationFail("processing_error", "No payment provider (" + environment + ") is available to tokenise the card"));
        }
    }

    private static boolean validExpiry(String month, String year) {
        if (!month.matches("\\d{1,2}") || !year.matches("\\d{2}|\\d{4}")) return false;
        int m = Integer.parseInt(month);
        int y = Integer.parseInt(year);
        if (y < 100) y += 2000;
        if (m < 1 || m > 12) return false;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        return y > thisYear || (y == thisYear && m >= thisMonth);
    }
}
