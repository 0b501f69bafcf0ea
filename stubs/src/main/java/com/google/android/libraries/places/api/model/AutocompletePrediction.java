// Stand-in for Google Places SDK (not on Maven Central): one autocomplete prediction (place id, primary and full text).
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.Locale;

public final class AutocompletePrediction {

    private final String placeId;
    private final String primaryText;
    private final String fullText;
    private final String query;

    public AutocompletePrediction(String placeId, String primaryText, String fullText, String query) {
        this.placeId = placeId;
        this.primaryText = primaryText;
        this.fullText = fullText;
        this.query = query;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The place's name; the parts matching the query carry {@code matchStyle} when one is given. */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    /** The place's name with its address; the parts matching the query carry {@code matchStyle} when one is given. */
    public SpannableString getFullText(CharacterStyle matchStyle) {
        return styled(fullText, matchStyle);
    }

    private SpannableString styled(String text, CharacterStyle matchStyle) {
        SpannableString spannable = new SpannableString(text);
        if (matchStyle != null && query != null && !query.trim().isEmpty()) {
            String lowerText = text.toLowerCase(Locale.ROOT);
            String match = query.trim().toLowerCase(Locale.ROOT);
            for (int start = lowerText.indexOf(match); start >= 0; start = lowerText.indexOf(match, start + match.length())) {
                spannable.setSpan(CharacterStyle.wrap(matchStyle), start, start + match.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
