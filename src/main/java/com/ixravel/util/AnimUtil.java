package com.ixravel.util;

import com.karazalbun.android.R;

/**
 * The screen transitions for overridePendingTransition(enter, exit): "in" when a screen opens, "out" when it closes;
 * F is the entering screen's animation, S the leaving one's. Screens slide in from the end side of the reading
 * direction: from the right in English, from the left in Arabic.
 */
public class AnimUtil {

    private AnimUtil() {
    }

    private static boolean isEnglish() {
        return LocaleUtil.getInstance().isEnglish();
    }

    /** The opening screen comes in. */
    public static int inF() {
        return isEnglish() ? R.anim.slide_in_right : R.anim.slide_in_left;
    }

    /** The current screen goes out while another opens. */
    public static int inS() {
        return isEnglish() ? R.anim.slide_out_left : R.anim.slide_out_right;
    }

    /** The previous screen comes back while the current one closes. */
    public static int outF() {
        return isEnglish() ? R.anim.slide_in_left : R.anim.slide_in_right;
    }

    /** The closing screen goes out. */
    public static int outS() {
        return isEnglish() ? R.anim.slide_out_right : R.anim.slide_out_left;
    }
}
