/*
 * Gson model of an update check: a need-update flag, a version string, a URL, and English and
 * Arabic messages, read from the keys named in the annotations.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

public class AndroidForceUpdate {

    @SerializedName("need-update")
    private boolean needUpdate;

    @SerializedName("version")
    private String version;

    @SerializedName("url")
    private String url;

    @SerializedName("message_en")
    private String messageEnglish;

    @SerializedName("message_ar")
    private String messageArabic;

    /**
     * Defaults to no update needed and empty strings. These values remain when Gson's input omits
     * a key, because Gson instantiates through this constructor.
     */
    public AndroidForceUpdate(){

        this.needUpdate = false;
        this.version = "";
        this.url = "";
        this.messageEnglish = "";
        this.messageArabic = "";
    }

    public String getMessageArabic() {
        return messageArabic;
    }

    public String getMessageEnglish() {
        return messageEnglish;
    }

    /**
     * Returns the "need-update" flag, which is false unless the input sets it.
     */
    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setMessageArabic(String messageArabic) {
        this.messageArabic = messageArabic;
    }

    public void setMessageEnglish(String messageEnglish) {
        this.messageEnglish = messageEnglish;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
