/*
 * Represents one campaign with an id, a type and attributes. It is built either by Gson through
 * the serialized names or by hand from an org.json object in parseCoupon, which hands the
 * attributes object to CampaignAttributes.parsCampaignAttributes. The promotion is never read from
 * JSON: it starts as an empty Promotion and changes only through setPromotion.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class Campaign {

    @SerializedName("id")private String id = "";
    @SerializedName("type")private String type = "";
    @SerializedName("attributes") private CampaignAttributes attributes = new CampaignAttributes();
    private Promotion promotion = new Promotion();

    public Campaign(){

    }

    public Campaign(String type, String id, CampaignAttributes attributes) {
        this.type = type;
        this.id = id;
        this.attributes = attributes;
    }

    /**
     * isNull is true for both a missing key and a JSON null, so either case leaves type or id as
     * an empty string. optString turns a numeric id such as 42 into "42".
     */
    public static Campaign parseCoupon(JSONObject jsonObject){

        String type = "";
        if(!jsonObject.isNull("type")){
            type = jsonObject.optString("type");
        }

        String id = "";
        if(!jsonObject.isNull("id")){
            id = jsonObject.optString("id");
        }

        CampaignAttributes campaignAttributes = new CampaignAttributes();
        // optJSONObject returns null when attributes is missing or is not an object, and in that
        // case the empty default is kept.
        JSONObject attributes = jsonObject.optJSONObject("attributes");
        if(attributes != null){
            campaignAttributes = CampaignAttributes.parsCampaignAttributes(attributes);
        }

        return new Campaign(
                type,
                id,
                campaignAttributes
        );
    }

    public CampaignAttributes getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(CampaignAttributes attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // attributes must be non-null here, since its toString is called directly.
        return "Coupon Details:"
                + "\nId - " + id
                + "\nType - " + type
                + "\n" + attributes.toString();
    }
    
}
