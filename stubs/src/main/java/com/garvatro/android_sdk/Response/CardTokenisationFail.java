// Stand-in for the card payment SDK's CardTokenisationFail (com.garvatro.android_sdk, not served): why a card was not tokenised.
package com.garvatro.android_sdk.Response;

public class CardTokenisationFail {

    private final String errorType;
    private final String message;

    public CardTokenisationFail(String errorType, String message) {
        this.errorType = errorType;
        this.message = message;
    }
}
