package com.ixravel.font;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.karazalbun.android.R;

/**
 * The app's fonts (Cairo, which covers Latin and Arabic) in the weights the screens use.
 * The start of the app creates it: {@code FontHandler.instance = new FontHandler(context)}.
 */
public class FontHandler {

    public static FontHandler instance;

    // Kotlin-style access used by some callers: FontHandler.Companion.getInstance()
    public static final Companion Companion = new Companion();

    public final Typeface regularFont;
    public final Typeface mediumFont;
    public final Typeface semiboldFont;
    public final Typeface extraboldFont;

    public FontHandler(Context context) {
        this.regularFont = ResourcesCompat.getFont(context, R.font.cairo_regular);
        this.mediumFont = ResourcesCompat.getFont(context, R.font.cairo_medium);
        this.semiboldFont = ResourcesCompat.getFont(context, R.font.cairo_semibold);
        this.extraboldFont = ResourcesCompat.getFont(context, R.font.cairo_extrabold);
    }

    public static synchronized FontHandler getInstance() {
        return instance;
    }

    public Typeface getSemiboldFont() {
        return semiboldFont;
    }

    public static final class Companion {
        private Companion() {
        }

        public FontHandler getInstance() {
            return instance;
        }
    }
}
