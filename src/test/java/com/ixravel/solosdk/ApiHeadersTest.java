/*
 * Checks the header maps ApiHeaders builds before and after SoloAuth gets a token and a language.
 * While signed out, the headers name concept 1 and en-us and have no Authorization. Once signed
 * in, they carry "Bearer " plus the token and follow the new language. The feedback headers carry
 * the same Authorization but no Content-Type.
 */
package com.ixravel.solosdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixravel.ApiTest;
import com.ixravel.solosdk.api.ApiHeaders;
import com.ixravel.solosdk.api.SoloAuth;

import org.junit.Test;

import java.util.Map;

public class ApiHeadersTest extends ApiTest {

    @Test
    public void headersNameTheConceptAndLanguageAndCarryTheTokenOnceSignedIn() {
        Map<String, String> headers = ApiHeaders.instance.getHeaders();
        assertEquals("1", headers.get("Solo-Concept"));
        assertEquals("en-us", headers.get("Accept-Language"));
        assertFalse(headers.containsKey("Authorization"));

        SoloAuth.ourInstance.login("t0k3n");
        SoloAuth.ourInstance.setLanguage("ar-sa");
        headers = ApiHeaders.instance.getHeaders();
        assertEquals("Bearer t0k3n", headers.get("Authorization"));
        assertEquals("ar-sa", headers.get("Accept-Language"));
        assertEquals("Bearer t0k3n", ApiHeaders.instance.getFeedbackHeaders().get("Authorization"));
        assertFalse(ApiHeaders.instance.getFeedbackHeaders().containsKey("Content-Type"));
    }
}
