/*
 * Holds one slide, built only by parse from an org.json object rather than through Gson. The
 * constructor is private and there are no setters, so a Slide does not change after parse creates
 * it. parse does not throw on missing data: a null object, a missing "attributes" or a missing key
 * each leave the field as "".
 */
package com.ixravel.solosdk.api.models.objects;

import org.json.JSONObject;

/**
 * A slide of a CMS slider ("cms/sliders/{sliderId}/slides"): an image that, when tapped, opens a "url",
 * a menu "category" or an "item" named by its link value.
 */
public class Slide {

    private String type = "";
    private String id = "";
    private String imageUri = "";
    private String linkType = "";
    private String linkValue = "";

    private Slide(String type, String id, String imageUri, String linkType, String linkValue) {
        this.type = type;
        this.id = id;
        this.imageUri = imageUri;
        this.linkType = linkType;
        this.linkValue = linkValue;
    }

    /**
     * A null jsonObject gives a slide whose fields are all "".
     */
    public static Slide parse(JSONObject jsonObject) {

        String type = "";
        String id = "";
        String imageUri = "";
        String linkType = "";
        String linkValue = "";

        if (jsonObject != null) {
            // optString gives "" when the key is missing.
            type = jsonObject.optString("type");
            id = jsonObject.optString("id");

            // optJSONObject gives null when "attributes" is missing or is not an object, so that
            // case skips to empty attribute fields.
            JSONObject attributes = jsonObject.optJSONObject("attributes");

            if (attributes != null) {
                // isNull is true both for a missing key and for a JSON null, so either case stores
                // "" and optString is read only when a value is present.
                imageUri = attributes.isNull("image-uri") ? "" : attributes.optString("image-uri");
                linkType = attributes.isNull("link-type") ? "" : attributes.optString("link-type");
                linkValue = attributes.isNull("link-value") ? "" : attributes.optString("link-value");
            }
        }

        return new Slide(type, id, imageUri, linkType, linkValue);
    }

    public String getId() {
        return id;
    }

    public String getImageUri() {
        return imageUri;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getType() {
        return type;
    }
}
