/*
 * Holds one text in three locales, bound by Gson to the JSON keys en-us, ar-sa and fr. The public
 * constants repeat those keys for callers that pick a locale by string. Each value starts empty,
 * so a key missing from the JSON leaves an empty string, since Gson uses the no-arg constructor.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Translated implements Serializable {

    @SerializedName("en-us")
    private String english = "";

    @SerializedName("ar-sa")
    private String arabic = "";

    @SerializedName("fr")
    private String french = "";

    public static final String EN_US = "en-us";
    public static final String AR_SA = "ar-sa";
    public static final String FR = "fr";

    public Translated() {
    }


    public String getArabic() {
        return arabic;
    }

    public String getEnglish() {
        return english;
    }

    public String getFrench() {
        return french;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public void setFrench(String french) {
        this.french = french;
    }
}
