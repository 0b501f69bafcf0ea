/*
 * Holds a campaign's name, description, validity window, image, promotion reference and
 * eligibility flag. These are filled either by Gson through the annotated keys or by
 * parsCampaignAttributes from an org.json object. The parser reads every key except "location", so
 * that field stays empty unless Gson or setLocation fills it.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class CampaignAttributes {

    @SerializedName("created-at") private String createdAt = "";
    @SerializedName("updated-at") private String updatedAt = "";
    @SerializedName("name") private String name = "";
    @SerializedName("description") private String description = "";
    /**
     * start-at and ends-at are kept as the raw strings from the JSON; no date parsing happens in
     * this class.
     */
    @SerializedName("start-at") private String validFrom = "";
    @SerializedName("ends-at") private String validUntil = "";
    @SerializedName("image-uri")private String imageUri = "";
    @SerializedName("promotion-id") private String promotionId = "";
    @SerializedName("is-eligible") private boolean isEligible = false;
    @SerializedName("location") private String location = "";

    public CampaignAttributes() {
    }

    /**
     * Takes every field except location, which keeps its empty default.
     */
    public CampaignAttributes(String createdAt, String updatedAt, String name, String description, String validFrom, String validUntil, String imageUri, String promotionId, boolean isEligible) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.name = name;
        this.description = description;
        this.validFrom = validFrom;
        this.validUntil = validUntil;
        this.imageUri = imageUri;
        this.promotionId = promotionId;
        this.isEligible = isEligible;
    }

    /**
     * Reads each key with the same guard: a missing or null key keeps the empty or false default.
     * Otherwise optString returns the value as text, so a number such as 3 becomes "3".
     */
    public static CampaignAttributes parsCampaignAttributes(JSONObject jsonObject){

        String createdAt = "";
        if(!jsonObject.isNull("created-at")){
            createdAt = jsonObject.optString("created-at");
        }

        String updatedAt = "";
        if(!jsonObject.isNull("updated-at")){
            updatedAt = jsonObject.optString("updated-at");
        }

        String name = "";
        if(!jsonObject.isNull("name")){
            name = jsonObject.optString("name");
        }

        String description = "";
        if(!jsonObject.isNull("description")){
            description = jsonObject.optString("description");
        }

        String validFrom = "";
        if(!jsonObject.isNull("start-at")){
            validFrom = jsonObject.optString("start-at");
        }

        String validUntil = "";
        if(!jsonObject.isNull("ends-at")){
            validUntil = jsonObject.optString("ends-at");
        }

        String imageUri = "";
        if(!jsonObject.isNull("image-uri")){
            imageUri = jsonObject.optString("image-uri");
        }

        String promotionId = "";
        if(!jsonObject.isNull("promotion-id")){
            promotionId = jsonObject.optString("promotion-id");
        }

        // optBoolean gives true for JSON true or for the string "true" in any letter case, and
        // false for anything else, such as 1 or "yes".
        boolean isEligible = false;
        if(!jsonObject.isNull("is-eligible")){
            isEligible = jsonObject.optBoolean("is-eligible");
        }

        return new CampaignAttributes(
                createdAt,
                updatedAt,
                name,
                description,
                validFrom,
                validUntil,
                imageUri,
                promotionId,
                isEligible
        );
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidUntil() {
        return validUntil;
    }

    public boolean isEligible() {
        return isEligible;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEligible(boolean eligible) {
        isEligible = eligible;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidUntil(String validUntil) {
        this.validUntil = validUntil;
    }

    @Override
    public String toString() {
        // Prints only six fields; the image, promotion id, eligibility and location are left out
        // of the text.
        return "Created At - " + createdAt
                + "\nUpdated At - " + updatedAt
                + "\nName - " + name
                + "\nDescription - " + description
                + "\nValid From - " + validFrom
                + "\nValid Until - " + validUntil;
    }
}
