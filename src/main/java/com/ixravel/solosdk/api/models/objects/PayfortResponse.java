/*
 * Pairs the response code with the text to show for it. Callers chain with(context,
 * successMessage), then forStatus(requestMap, responseMap), then getMessage. getMessage reads
 * responseMap, so forStatus must be called first.
 */
package com.ixravel.solosdk.api.models.objects;

import android.content.Context;
import android.util.Pair;

import java.util.Map;

/**
 * Resolves the message to show for a Payfort response, based on its response code
 */
public class PayfortResponse {

    /**
     * Starts as the success message and is overwritten in place, so a replacement stays for later
     * getMessage calls.
     */
    private String message = "";
    private Map<String, Object> requestMap;
    private Map<String, Object> responseMap;

    private PayfortResponse(Context context, String successMessage) {
        message = successMessage;
    }

    public static PayfortResponse with(Context context, String successMessage) {
        PayfortResponse layerResponse = new PayfortResponse(context, successMessage);
        return layerResponse;
    }

    /**
     * Returns the same instance so the call can be chained into getMessage.
     */
    public PayfortResponse forStatus(Map<String, Object> requestMap, Map<String, Object> responseMap) {
        this.requestMap = requestMap;
        this.responseMap = responseMap;
        return PayfortResponse.this;
    }

    /**
     * The pair is (response_code, message). Without a response_code key the code is "" and the
     * current message is returned unchanged.
     */
    public Pair<String, String> getMessage() {

        String statusCode = "";

        if (responseMap.containsKey("response_code")) {
            statusCode = (String) responseMap.get("response_code");
            // Only characters 2 to 4 of the code are compared. For "12345" the switch sees "345",
            // which is not listed, so the message stays as it was.
            switch (statusCode.substring(2, 5)) {
                case "003":
                case "005":
                case "006":
                case "012":
                case "013":
                case "014":
                case "015":
                case "016":
                case "021":
                case "029":
                case "031":
                case "036":
                case "039":
                case "047":
                case "074":
                case "075":
                case "092":
                case "093":
                case "094":
                case "095":
                case "096":
                case "100":
                case "118":
                case "119":
                case "121":
                case "666":
                case "773":
                case "777":
                case "784":
                case "785":
                    // For a listed value, the response_message from the map replaces the message,
                    // but only if that key exists; otherwise the message is kept.
                    message = responseMap.containsKey("response_message") ? (String) responseMap.get("response_message") : message;
                    break;
                default:
                    break;
            }
        }

        return new Pair<String, String>(statusCode, message);

    }

}
