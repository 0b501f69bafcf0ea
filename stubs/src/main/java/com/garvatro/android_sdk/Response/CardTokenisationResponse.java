// Stand-in for the card payment SDK's CardTokenisationResponse (com.garvatro.android_sdk, not served): the token a card was exchanged for.
package com.garvatro.android_sdk.Response;

public class CardTokenisationResponse {

    private final String token;

    public CardTokenisationResponse(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
