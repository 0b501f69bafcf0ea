package com.mukesh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.ixravel.font.FontHandler;
import com.ixravel.solosdk.api.models.objects.Concept;
import com.ixravel.solosdk.api.models.objects.OpeningHours;
import com.ixravel.solosdk.api.models.objects.Store;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * The project's static helper (the code imports it under this name): logging of API answers, number localisation,
 * price formatting in the concept's currency, form validation, store hours and distances, dates, colours and bitmaps.
 */
public final class AppUtil {

    private static final String TAG = "AppUtil";

    // The concept's "mobile-format" when it names none (Concept.parse uses the same default)
    private static final String DEFAULT_MOBILE_FORMAT = "^(009665|9665|\\+9665|05|5)(5|0|3|6|4|9|1|8|7)([0-9]{7})$";

    /**
     * \p{M} admits combining marks, so a name typed with Arabic diacritics still matches; digits
     * and punctuation never do.
     */
    private static final Pattern NAME = Pattern.compile("[\\p{L}\\p{M} ]+");

    private AppUtil() {
    }

    // region Logging

    /** Logs what an ApiRequestListener's onError received: the error JSON of the API, an exception or a message. */
    public static void printRetrofitError(Object error) {
        if (error instanceof Throwable) {
            Log.e(TAG, "API error", (Throwable) error);
        } else {
            Log.e(TAG, "API error: " + error);
        }
    }

    /** Logs a JSON answer of the API. */
    public static void printJson(JSONObject json) {
        Log.d(TAG, json.toString());
    }

    // endregion

    // region Digits

    /** Writes the digits of a text in the app's language: Arabic-Indic digits when the app is in Arabic. */
    public static String localize(String text) {
        // Null and English texts come back unchanged; in Arabic only the ASCII digits change, and
        // '.', ',' and letters stay as they are.
        if (text == null || LocaleUtil.getInstance().isEnglish()) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // Each digit maps to U+0660 plus its value, e.g. '7' becomes U+0667.
            builder.append(c >= '0' && c <= '9' ? (char) ('\u0660' + (c - '0')) : c);
        }
        return builder.toString();
    }

    /** Turns Arabic-Indic and Persian digits (and the Arabic decimal separator) typed by the user into ASCII ones. */
    public static String toEnglish(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            // Both the Arabic-Indic (U+0660..U+0669) and the Persian (U+06F0..U+06F9) ranges map
            // to '0'..'9', so either keyboard gives the same number.
            if (c >= '\u0660' && c <= '\u0669') {
                builder.append((char) ('0' + (c - '\u0660')));
            } else if (c >= '\u06F0' && c <= '\u06F9') {
                builder.append((char) ('0' + (c - '\u06F0')));
            } else if (c == '\u066B') {
                // The Arabic decimal separator becomes '.', so "12٫5" parses as 12.5; every other
                // character passes through unchanged.
                builder.append('.');
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    // endregion

    // region Validation

    /** A mobile number is valid when it matches the concept's "mobile-format". */
    public static boolean isValidPhoneNumber(String phoneNumber) {
        if (phoneNumber == null) {
            return false;
        }
        // The concept's pattern is compiled on every call; a format that is not a valid regex
        // throws PatternSyntaxException here.
        Concept concept = CacheUtil.getInstance().getConcept();
        String format = concept != null ? concept.getMobileFormat() : null;
        if (format == null || format.isEmpty()) {
            format = DEFAULT_MOBILE_FORMAT;
        }
        // Digits are made ASCII first so that Arabic-Indic input matches [0-9]; with the default
        // format "0551234567" matches (05, then 5, then seven digits).
        return Pattern.compile(format).matcher(toEnglish(phoneNumber.trim())).matches();
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Names hold letters (of any script) and spaces only: no numbers, no special characters. */
    public static boolean isValidName(String name) {
        return name != null && !name.trim().isEmpty() && NAME.matcher(name.trim()).matches();
    }

    // endregion

    // region Prices

    private static int getDecimalPlaces() {
        Concept concept = CacheUtil.getInstance().getConcept();
        // A negative value is clamped to 0 because "%.-1f" is not a valid format; with no concept,
        // two places are used.
        return concept != null ? Math.max(concept.getDecimalPlaces(), 0) : 2;
    }

    private static String getCurrency() {
        Concept concept = CacheUtil.getInstance().getConcept();
        if (concept == null || concept.getCurrencySymbol() == null || concept.getCurrencySymbol().isEmpty()) {
            return "";
        }
        // The symbol is uppercased to form the translation key, so "sar" and "SAR" look up the
        // same text.
        return CacheUtil.getInstance().getTranslations(concept.getCurrencySymbol().toUpperCase());
    }

    private static String withCurrency(String amount) {
        String currency = getCurrency();
        // With no currency the amount is returned without a trailing space.
        return currency.isEmpty() ? amount : amount + " " + currency;
    }

    /** An amount with the concept's decimal places, without currency (it can be typed back and parsed). */
    public static String getFormattedAmount(double amount) {
        // Locale.ENGLISH keeps the separator '.' and the digits ASCII until localize; 9 with two
        // places gives "9.00", and String.format rounds half up.
        return localize(String.format(Locale.ENGLISH, "%." + getDecimalPlaces() + "f", amount));
    }

    /** An amount as it is, without trailing zeros (15 -> "15", 12.5 -> "12.5"): rates, discount values. */
    public static String getFormattedAmountAbsolute(double amount) {
        // valueOf goes through Double.toString, so 12.50 gives "12.5"; toPlainString keeps 1500 as
        // "1500" instead of "1.5E+3".
        return localize(BigDecimal.valueOf(amount).stripTrailingZeros().toPlainString());
    }

    /** A price with the concept's decimal places followed by the concept's currency. */
    public static String getFormattedPrice(double price) {
        return withCurrency(getFormattedAmount(price));
    }

    /**
     * A price followed by the concept's currency, whole amounts without decimals, others with the concept's decimal
     * places; {@code grouping} separates the thousands (6,051.99).
     */
    public static String getNewFormattedPrice(double price, boolean grouping) {
        StringBuilder pattern = new StringBuilder(grouping ? "#,##0" : "0");
        int decimalPlaces = getDecimalPlaces();
        // Whole prices drop their decimals (15.0 gives "15"). A price such as 9.999 is not whole,
        // so with two places it shows as "10.00".
        if (price != Math.rint(price) && decimalPlaces > 0) {
            pattern.append('.');
            for (int i = 0; i < decimalPlaces; i++) {
                pattern.append('0');
            }
        }
        // English symbols keep ',' and '.' as the separators; localize then swaps only the digits.
        // DecimalFormat rounds half-even.
        DecimalFormat format = new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        return withCurrency(localize(format.format(price)));
    }

    // endregion

    // region Stores

    /** A store's distance in metres as "850 m" or "2.4 km"; empty when the distance is unknown (negative). */
    public static String getDistance(Double distance) {
        // Null or negative means unknown and gives "". Below 1000, 849.6 gives "850 m", but 999.6
        // rounds to "1000 m". From 1000 up, 2449 gives "2.4 km".
        if (distance == null || distance < 0) {
            return "";
        }
        if (distance < 1000) {
            return localize(String.valueOf(Math.round(distance))) + " " + CacheUtil.getInstance().getTranslations("m", "m");
        }
        return localize(String.format(Locale.ENGLISH, "%.1f", distance / 1000)) + " " + CacheUtil.getInstance().getTranslations("km", "km");
    }

    // Today's opening hours of the store (day 0 is Sunday)
    private static List<OpeningHours> getTodayHours(Store store) {
        // DAY_OF_WEEK is 1 for Sunday, so this yields 0..6 with Sunday as 0. Entries with no day
        // are skipped, and several entries for one day are all kept.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        List<OpeningHours> result = new ArrayList<>();
        if (store.getAttributes().getOpeningHours() != null) {
            for (OpeningHours hours : store.getAttributes().getOpeningHours()) {
                if (hours.getDay() != null && hours.getDay() == today) {
                    result.add(hours);
                }
            }
        }
        return result;
    }

    // "22:00" or "22:00:00" -> "10:00 PM" in the app's language
    private static String formatHour(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        try {
            // parse(String) needs only a matching prefix, so "22:00:00" parses too; unparseable
            // text is shown as it came, with localized digits.
            Date date = new SimpleDateFormat("HH:mm", Locale.ENGLISH).parse(time);
            // The "ar" locale gives the Arabic AM/PM markers.
            Locale locale = LocaleUtil.getInstance().isEnglish() ? Locale.ENGLISH : new Locale("ar");
            return localize(new SimpleDateFormat("h:mm a", locale).format(date));
        } catch (ParseException e) {
            return localize(time);
        }
    }

    /** Today's opening hours of a store, e.g. "10:00 AM - 11:00 PM"; empty when it has none for today. */
    public static String getOpeningHours(Store store) {
        if (store.getAttributes().isOpen24Hours()) {
            return CacheUtil.getInstance().getTranslations("open_24_hours", "Open 24 hours");
        }
        StringBuilder builder = new StringBuilder();
        for (OpeningHours hours : getTodayHours(store)) {
            String open = formatHour(hours.getOpen());
            String closed = formatHour(hours.getClosed());
            // An entry missing either end is left out entirely; several shifts are joined as
            // "10:00 AM - 2:00 PM, 5:00 PM - 11:00 PM".
            if (open.isEmpty() || closed.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(open).append(" - ").append(closed);
        }
        return builder.toString();
    }

    /** For an open store, until when it stays open today, e.g. "Open until 11:00 PM"; empty when unknown. */
    public static String getClosingHours(Store store) {
        if (store.getAttributes().isOpen24Hours()) {
            return CacheUtil.getInstance().getTranslations("open_24_hours", "Open 24 hours");
        }
        String closing = "";
        // The last entry in list order that has a closing time wins, which is not necessarily the
        // latest time.
        for (OpeningHours hours : getTodayHours(store)) {
            String closed = formatHour(hours.getClosed());
            if (!closed.isEmpty()) {
                closing = closed;
            }
        }
        if (closing.isEmpty()) {
            return "";
        }
        // "(x)" in the translation is the placeholder for the closing hour.
        return CacheUtil.getInstance().getTranslations("open_until", "Open until (x)").replace("(x)", closing);
    }

    // endregion

    // region Dates

    /** The hour of a date as "h:mm a" in English (the cart parses it back with that pattern). */
    public static String dateToHourOnly(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("h:mm a", Locale.ENGLISH).format(date);
    }

    /** A day given as "yyyy-MM-dd" shown as month and day ("March 5") in the app's language. */
    public static String dateToMonthAndDayOnly(String day) {
        if (day == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(day);
            Locale locale = LocaleUtil.getInstance().isEnglish() ? Locale.ENGLISH : new Locale("ar");
            return localize(new SimpleDateFormat("MMMM d", locale).format(date));
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the input day is shown unchanged.
            return day;
        }
    }

    /** A local time "yyyy-MM-dd HH:mm:ss" converted to UTC, in the same pattern (as the API takes it). */
    public static String convertTimeUtc(String time) {
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        local.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The text is parsed in the device zone and written in UTC, so in a UTC+3 zone "15:00:00"
        // becomes "12:00:00" (the day rolls back when needed). An unparseable time is returned
        // unchanged.
        try {
            return utc.format(local.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return time;
        }
    }

    // endregion

    // region Colours and fonts

    /** The concept's main colour, as the dynamic theme stores it (see BaseActivity). */
    public static int getColorMain(Context context) {
        String color = context.getSharedPreferences("DynamicTheme", Context.MODE_PRIVATE).getString("color", "F26224");
        // Any '#' is stripped before one is added, so the stored value works with or without it;
        // parseColor throws on malformed text.
        return Color.parseColor("#" + color.replace("#", ""));
    }

    /** A round swatch of the given colour ("#RRGGBB"), e.g. a car's colour. */
    public static Drawable getColorDrawable(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // Color.parseColor throws IllegalArgumentException for text that is not a colour.
        drawable.setColor(Color.parseColor(color));
        // a size of its own, as circle image views draw the drawable into a bitmap of its intrinsic size
        drawable.setSize(2, 2);
        return drawable;
    }

    /** Gives every text under the view the app's font, keeping bold texts bold (semibold) and the app's fonts as set. */
    public static void overrideFonts(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                overrideFonts(group.getChildAt(i));
            }
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            FontHandler fonts = FontHandler.getInstance();
            Typeface typeface = textView.getTypeface();
            // Identity checks on the typefaces leave a text already set to one of the app's fonts,
            // such as medium or extrabold, untouched.
            if (typeface == fonts.regularFont || typeface == fonts.mediumFont || typeface == fonts.semiboldFont || typeface == fonts.extraboldFont) {
                return;
            }
            textView.setTypeface(typeface != null && typeface.isBold() ? fonts.semiboldFont : fonts.regularFont);
        }
    }

    // endregion

    // region Bitmaps

    public static int dpToPx(Context context, int dp) {
        // The result is rounded, e.g. 10 dp at density 2.625 gives 26 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** Draws a (not attached) view into a bitmap, e.g. a map marker laid out from a layout. */
    public static Bitmap createDrawableFromView(Context context, View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // UNSPECIFIED lets the view take its natural wrap_content size; it must be measured and
        // laid out before draw, or it draws nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The minimum of 1 keeps createBitmap from throwing on an empty view.
        int width = Math.max(view.getMeasuredWidth(), 1);
        int height = Math.max(view.getMeasuredHeight(), 1);
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Draws a (vector) drawable resource into a bitmap of its size. */
    public static Bitmap vectorDrawableToBitmap(Context context, int drawableId) {
        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
        // Drawables without a size report -1, and createBitmap rejects sizes below 1.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable's bounds start empty, so without setBounds nothing is drawn.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** A (vector) drawable resource as a map marker icon. */
    public static BitmapDescriptor vectorDrawableToBitmapDescriptor(Context context, int drawableId) {
        return BitmapDescriptorFactory.fromBitmap(vectorDrawableToBitmap(context, drawableId));
    }

    // endregion

    // region Images

    /** The URL of an image resized by Cloudflare to the given size (its /cdn-cgi/image/ service on the image's host). */
    public static String getCloudflareUrl(int width, int height, String url) {
        Uri uri = Uri.parse(url);
        // Relative URLs and already resized URLs come back unchanged, so a second call never nests
        // the prefix.
        if (uri.getScheme() == null || uri.getEncodedAuthority() == null || url.contains("/cdn-cgi/image/")) {
            return url;
        }
        String source = uri.getEncodedPath() == null ? "/" : uri.getEncodedPath();
        if (uri.getEncodedQuery() != null) {
            source += "?" + uri.getEncodedQuery();
        }
        return uri.getScheme() + "://" + uri.getEncodedAuthority() + "/cdn-cgi/image/width=" + width + ",height=" + height + source;
    }

    // endregion
}
