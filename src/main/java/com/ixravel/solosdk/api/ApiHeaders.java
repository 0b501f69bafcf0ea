/*
 * Builds the HTTP headers sent with API requests. The constructor runs once, from SoloApi.init. It
 * packs the device, OS level and app version into a JSON string and stores that string as the
 * User-Agent. Before storing, it replaces every character outside printable ASCII, because HTTP
 * header values must not contain control or non-ASCII characters. Both header methods read the
 * concept from SoloApi.instance and the language and token from SoloAuth.ourInstance, so both
 * singletons must exist before either method is called.
 */
package com.ixravel.solosdk.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiHeaders {
    public String userAgent;
    static public ApiHeaders instance;


    public ApiHeaders(Context context){
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
             // If the package lookup fails, version stays empty and App-version is sent as "".
             version= pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String device = "Phone Brand: " + android.os.Build.BRAND + ", Model (and Product): "
                + android.os.Build.MODEL + " (" + android.os.Build.PRODUCT + ")" + ", OS Version: "
                + System.getProperty("os.version") + " (" + android.os.Build.VERSION.INCREMENTAL
                + ")";
        String os = String.valueOf(android.os.Build.VERSION.SDK_INT);
        JSONObject obj = new JSONObject();
        try {
            obj.put("Device", device);
            obj.put("OS", os);
            obj.put("App-version", version);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String newUserAgent = obj.toString();
        {
            // Scans until the first code point outside 32..126. Strings that are already clean
            // leave the loop unchanged without allocating a Buffer.
            int index = 0;
            int length = newUserAgent.length();

            // Instead of looping through each char, we use codePoints so that
            // we handle also UTF-16 surrogates
            while (index < length) {
                int codePoint = newUserAgent.codePointAt(index);

                if (codePoint <= 31 || codePoint >= 127) {
                    Buffer buffer = new Buffer();
                    // Copies the clean prefix as-is, then rewrites the rest one code point at a
                    // time. For example, the input "Galaxy é" keeps "Galaxy " and writes '?' in
                    // place of 'é'.
                    buffer.writeUtf8(newUserAgent, 0, index);

                    // The step uses charCount, so a surrogate pair counts as one code point and
                    // becomes a single '?', not two.
                    for (int i = index; i < length; i += Character.charCount(codePoint)) {
                        codePoint = newUserAgent.codePointAt(i);
                        buffer.writeUtf8CodePoint((codePoint > 31 && codePoint < 127) ? codePoint : '?');
                    }

                    newUserAgent = buffer.readUtf8();
                    break;
                }

                index += Character.charCount(codePoint);
            }
        }

        userAgent = newUserAgent;
    }

    /**
     * Returns a fresh map on each call, so callers may add entries without touching later
     * requests.
     */
    public Map<String, String> getHeaders(){

        SoloAuth auth = SoloAuth.ourInstance;

        Map<String, String> headers = new HashMap<>();

        headers.put("Content-Type","application/json");
        headers.put("Solo-Concept",SoloApi.instance.soloConcept);
        headers.put("Accept-Language",auth.getLanguage());
        headers.put("User-Agent",userAgent);

        String token = auth.getToken();
        // An empty stored token means no one is logged in, so the request goes out without an
        // Authorization header.
        if(!token.isEmpty()){
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }


    /**
     * Same as getHeaders, except that Content-Type is not set here.
     */
    public Map<String, String> getFeedbackHeaders(){

        SoloAuth auth = SoloAuth.ourInstance;

        Map<String, String> headers = new HashMap<>();

        headers.put("Solo-Concept",SoloApi.instance.soloConcept);
        headers.put("Accept-Language",auth.getLanguage());
        headers.put("User-Agent",userAgent);

        String token = auth.getToken();
        if(!token.isEmpty()){
            headers.put("Authorization", "Bearer " + token);
        }
        return headers;
    }



}
