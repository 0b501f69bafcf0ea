/*
 * Shared behaviour for the app's screens. On create it applies a theme picked from a stored hex
 * color, tints the status bar, stores a quantized copy of the cached main color, starts a Pinpoint
 * session and forces an English or Arabic locale. The lifecycle hooks keep a static pointer to the
 * resumed activity, which clearCart consults, and they schedule or cancel cart alarms around pause
 * and resume. Dialog helpers keep their dialogs in fields, so dismissDialogs and each new dialog
 * can close earlier ones. Analytics calls go through one lazily built Pinpoint manager plus a
 * Firebase Performance trace per event, and YoYo-plus-spring helpers animate views into place.
 */
package com.ixravel.base;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.pinpoint.analytics.SessionClient;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.karazalbun.android.R;
import com.ixravel.cart.receivers.CartExpiryBroadcastReceiver;
import com.ixravel.cart.receivers.CartNotificationBroadcastReceiver;
import com.ixravel.main.MainActivity;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.upsell.UpsellActivity;
import com.ixravel.util.CacheUtil;
import com.ixravel.util.LocaleUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

import static com.mukesh.AppUtil.dpToPx;
import static com.mukesh.AppUtil.getColorMain;
import static com.mukesh.AppUtil.overrideFonts;

public class BaseActivity extends AppCompatActivity {

    /**
     * Process-wide manager, created once by getPinpointManager and reused by every activity;
     * logEventAttributesMetric also reassigns it from the same getter.
     */
    public static PinpointManager pinpointManager;
    /**
     * Shared by all showAlertDialog overloads; each new dialog replaces the reference after
     * dismissDialogs has closed the previous one.
     */
    public AlertDialog alertDialog;
    /**
     * Set in onResume and cleared in onPause, so it is non-null only while some subclass is in the
     * foreground; clearCart uses it to decide whether and how to react.
     */
    public static BaseActivity currentActivity;
    /**
     * Kept apart from alertDialog so that dismissDialogs leaves it open; only
     * showPromptAlertDialog replaces it.
     */
    public AlertDialog promoDialog;
    public AlertDialog deleteCartDialog;
    /**
     * A framework dialog rather than the AppCompat one; dismissDialogs closes it along with
     * alertDialog and loadingDialog.
     */
    public android.app.AlertDialog progressDialog;
    /**
     * Set by showLoadingDialog and closed by dismissDialogs.
     */
    public AlertDialog loadingDialog;

    /**
     * Builds the manager on the first call only, from the AWS configuration read through the given
     * context; later calls return the cached instance and ignore the context. The initialize call
     * reports through the callback, while the Pinpoint configuration is created right after it on
     * the same thread.
     */
    public static PinpointManager getPinpointManager(Context context) {

        if (pinpointManager == null) {
            final AWSConfiguration awsConfiguration = new AWSConfiguration(context);
            AWSMobileClient.getInstance().initialize(context, awsConfiguration, new Callback<UserStateDetails>() {
                @Override
                public void onResult(UserStateDetails userStateDetails) {
                    userStateDetails.getUserState().toString();
                }

                @Override
                public void onError(Exception e) {
                    // Initialization errors are only printed, and the manager below is still
                    // constructed.
                    e.printStackTrace();
                }
            });
            PinpointConfiguration pinpointConfig = new PinpointConfiguration(context, AWSMobileClient.getInstance(), awsConfiguration);
            pinpointManager = new PinpointManager(pinpointConfig);
        }
        return pinpointManager;
    }

    /**
     * Static so that any Activity, not only subclasses, can close the soft keyboard.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // A flags value of 0 requests an unconditional hide.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Waits for the view's next layout pass so that getY returns its laid-out position. It then
     * plays the YoYo entrance and, once that ends, springs the view to that position shifted by
     * offset dp. For example, with a laid-out Y of 400 px and dpToPx returning 40 for the offset,
     * the spring settles at 440 px.
     */
    public void animateSpringView(Techniques technique, long duration, View viewToAnimate, int offset) {

        viewToAnimate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the animation run once; otherwise every later
                // layout pass would replay it.
                viewToAnimate.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Captured before YoYo runs, because the technique may move the view and change
                // its Y.
                float finalPosition = viewToAnimate.getY();
                YoYo.with(technique).duration(duration).repeat(0).pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                        .interpolate(new AccelerateDecelerateInterpolator()).withListener(new Animator.AnimatorListener() {


                    @Override
                    public void onAnimationEnd(Animator animation) {


                        // Animates the absolute Y property, so the target below is a position
                        // within the parent rather than a translation delta.
                        SpringAnimation animation1 = new SpringAnimation(viewToAnimate, DynamicAnimation.Y);

                        SpringForce springForce = new SpringForce();
                        springForce.setFinalPosition(finalPosition + dpToPx(BaseActivity.this, offset));
                        springForce.setStiffness(SpringForce.STIFFNESS_LOW);
                        // Low stiffness with a low-bouncy damping ratio gives a slow settle with a
                        // slight overshoot.
                        springForce.setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY);
                        animation1.setSpring(springForce);
                        animation1.start();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Shown on start, so callers can keep the view hidden until the entrance
                        // begins.
                        viewToAnimate.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).playOn(viewToAnimate);
            }
        });

    }

    /**
     * Plays a single YoYo technique on the view with an accelerate-decelerate curve around its
     * center and makes the view visible as the animation starts; nothing happens when it ends.
     */
    public void animateView(Techniques techniques, long duration, View view) {
        YoYo.with(techniques).duration(duration).repeat(0).pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                .interpolate(new AccelerateDecelerateInterpolator()).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(view);

    }

    /**
     * The theme must be set before subclasses inflate their layouts in their own onCreate after
     * super returns, and the locale is updated here for the same reason.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The stored value is a six-digit hex color without '#'; the default applies on first
        // launch, before anything has been written below.
        SharedPreferences prefs = getSharedPreferences("DynamicTheme", Context.MODE_PRIVATE);
        String store = prefs.getString("color", "F26224");
        int color = Color.parseColor("#" + store);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Plain average of the three channels. For example, E0E0E0 gives (224+224+224)/3 = 224,
        // which exceeds 210 and selects AppTheme.
        int brightness = (r + g + b) / 3;
        if (brightness > 210)
            setTheme(R.style.AppTheme);
        // Looks up a style resource named "T_" followed by the stored hex, for example T_f05a1e,
        // so a style must be declared under that exact name to be found.
        setTheme(getResources().getIdentifier("T_" + store, "style", getPackageName()));

        TypedValue typedValue = new TypedValue();
        // Reads the status bar color from the theme just applied, so it follows whichever style
        // was selected above.
        getTheme().resolveAttribute(R.attr.colorPrimaryDark, typedValue, true);
        int statusBarColor = typedValue.data;
        int version = Build.VERSION.SDK_INT;

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(typedValue.data);

        int red = Color.red(statusBarColor);
        int green = Color.green(statusBarColor);
        int blue = Color.blue(statusBarColor);
        // One minus the weighted luma, giving a value in 0..1: white gives 0 and black gives 1.
        // Below 0.5 the bar is light, so the light-status-bar flag switches to dark icons, which
        // is only available from API 23.
        double darkness = 1 - (0.299 * red + 0.587 * green + 0.114 * blue) / 255;
        if (darkness < 0.5 && version >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR); // dark status bar icons
        }

        // Expects the cached main color as "#RRGGBB"; characters 1-2, 3-4 and 5-6 are parsed as
        // hex channel values from 0 to 255.
        int red_color = Integer.valueOf(CacheUtil.getInstance().getColorMain().substring(1, 3), 16);
        int green_color = Integer.valueOf(CacheUtil.getInstance().getColorMain().substring(3, 5), 16);
        int blue_color = Integer.parseInt(CacheUtil.getInstance().getColorMain().substring(5, 7), 16);
        // The integer division happens before rounding, so each channel drops to the multiple of
        // 15 at or below it; for example, 242 / 15 = 16 and 16 * 15 = 240.
        red_color = Math.round(red_color / 15) * 15;
        green_color = Math.round(green_color / 15) * 15;
        blue_color = Math.round(blue_color / 15) * 15;
        int new_color = Color.rgb(red_color, green_color, blue_color);
        // toHexString of an opaque color yields eight lowercase digits that start with the "ff"
        // alpha byte, and dropping two leaves RRGGBB. For example, Color.rgb(240, 90, 30) gives
        // "fff05a1e" and stores "f05a1e".
        String hexColor = Integer.toHexString(new_color).substring(2);
        // Written after the theme was already chosen, so the quantized value takes effect at the
        // next activity's onCreate.
        SharedPreferences.Editor editor = getSharedPreferences("DynamicTheme", MODE_PRIVATE).edit();
        editor.putString("color", hexColor);
        editor.apply();

        SessionClient sessionClient = BaseActivity.getPinpointManager(this).getSessionClient();
        // The session client is shared through the static manager, so start and stop calls from
        // different activities are serialized on it.
        synchronized (sessionClient) {
            sessionClient.startSession();
        }

        LocaleUtil.getInstance().setLocale(this);
        Locale locale;
        // Only two locales are used: English when LocaleUtil reports English, Arabic otherwise.
        if (LocaleUtil.getInstance().isEnglish()) {
            locale = new Locale("en");
        } else {
            locale = new Locale("ar");
        }
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        // Updating the resource configuration here makes strings resolve in the chosen language
        // for this activity's resources.
        getResources().updateConfiguration(configuration, null);
        overrideFonts(findViewById(android.R.id.content));
    }

    /**
     * Each activity's destruction stops the shared session and flushes queued analytics events,
     * including those recorded by logEventAttributesMetric.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SessionClient sessionClient = BaseActivity.getPinpointManager(this).getSessionClient();
        synchronized (sessionClient) {
            sessionClient.stopSession();
        }
        BaseActivity.getPinpointManager(this).getAnalyticsClient().submitEvents();
    }

    /**
     * Clears the foreground pointer first, so clearCart does nothing while the app is hidden, then
     * closes the tracked dialogs.
     */
    @Override
    public void onPause() {
        super.onPause();
        currentActivity = null;
        dismissDialogs();
        if (CacheUtil.getInstance().getConcept() != null) {
            int abandonedCartAlert = CacheUtil.getInstance().getConcept().getAbandonedCartAlert();
            // A value of -1 disables the reminder and an empty cart needs none; otherwise the
            // value is a delay in minutes.
            if (abandonedCartAlert != -1 && CacheUtil.getInstance().getCartQuantity() != 0) {
                AlarmManager alarmManager;
                PendingIntent pendingIntent;

                Intent alarmIntent = new Intent(this, CartNotificationBroadcastReceiver.class);
                // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time.
                // The cancel below therefore drops any earlier reminder, so at most one stays
                // scheduled, and onResume cancels through the same code.
                pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    alarmManager.cancel(pendingIntent);
                    // Exact wake-up alarms; from API 23 the allow-while-idle variant also fires in
                    // Doze. For example, abandonedCartAlert of 30 gives 30 * 60 * 1000 = 1,800,000
                    // ms from now.
                    if (Build.VERSION.SDK_INT < 23) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (abandonedCartAlert * 60 * 1000), pendingIntent);
                    } else {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (abandonedCartAlert * 60 * 1000), pendingIntent);
                    }

                }
            }
        }
    }

    /**
     * Marks this activity as the foreground one and cancels the pending abandoned-cart reminder,
     * since the user is back in the app.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentActivity = this;

        Intent alarmIntent = new Intent(this, CartNotificationBroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }

        // Only layouts that contain concept_image get a concept-specific image; an unrecognized
        // key falls back to the same image as the first case.
        ImageView splash = findViewById(R.id.concept_image);
        if (splash != null) {
            String conceptKey = CacheUtil.getInstance().getConceptKey();
            if (conceptKey.equals("I2nax3mpGgq")) {
                splash.setImageResource(R.drawable.header_solo);
            } else if (conceptKey.equals("pPWdMm48Uft")) {
                splash.setImageResource(R.drawable.splash_four_twins);
            } else if (conceptKey.equals("9u6llY2ksk6")) {
                splash.setImageResource(R.drawable.splash_zawyt_alshawarma);
            } else if (conceptKey.equals("KLr4tADQ9XV")) {
                splash.setImageResource(R.drawable.splash_house_of_jasmine);
            } else if (conceptKey.equals("lhURUZcT9C6")) {
                splash.setImageResource(R.drawable.splash_brothers);
            } else if (conceptKey.equals("CGqbTzpyKa9")) {
                splash.setImageResource(R.drawable.splash_wayback_burgers);
            } else if (conceptKey.equals("XEZwh9xS8kj")) {
                splash.setImageResource(R.drawable.splash_olayan_food_services);
            } else if (conceptKey.equals("f3HiKzfFg5g")) {
                splash.setImageResource(R.drawable.splash_biscotti);
            } else if (conceptKey.equals("n6HIZy7vOoX")) {
                splash.setImageResource(R.drawable.splash_tawouk);
            } else if (conceptKey.equals("iOeTpxh9n9U")) {
                splash.setImageResource(R.drawable.header_lava_java);
            } else if (conceptKey.equals("CQcFAwgLDA0")) {
                splash.setImageResource(R.drawable.splash_burgerizzr);
            } else if (conceptKey.equals("EyPZDk4Blxr")) {
                splash.setImageResource(R.drawable.splash_karazalbun);
            } else {
                splash.setImageResource(R.drawable.header_solo);
            }
        }
    }

    /**
     * Schedules the cart-expiry broadcast cartExpiryMinutes from now; zero or negative values
     * schedule nothing. Any exception, including one from a missing concept, is printed and
     * swallowed, so callers get no signal of failure.
     */
    public void setCartExpiry() {
        try {
            int cartExpirationMinutes = CacheUtil.getInstance().getConcept().getCartExpiryMinutes();

            if (cartExpirationMinutes > 0) {
                AlarmManager alarmManager;
                PendingIntent pendingIntent;

                Intent alarmIntent = new Intent(this, CartExpiryBroadcastReceiver.class);
                // Request code 1 keeps this alarm separate from the abandoned-cart one on code 0,
                // and cancelling first restarts the countdown on each call.
                pendingIntent = PendingIntent.getBroadcast(this, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    alarmManager.cancel(pendingIntent);

                    if (Build.VERSION.SDK_INT < 23) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (cartExpirationMinutes * 60 * 1000), pendingIntent);
                    } else {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (cartExpirationMinutes * 60 * 1000), pendingIntent);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes only alertDialog, loadingDialog and progressDialog; promoDialog and dialogs held only
     * in local variables, such as the one in clearCart, are left open. Exceptions are printed and
     * ignored.
     */
    public void dismissDialogs(){
        try {
            if (alertDialog != null) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable prompt kept in promoDialog; it closes only a previous prompt, not the other
     * tracked dialogs. An empty label omits that button, and labels must be non-null because
     * equals is called on them.
     */
    public void showPromptAlertDialog(String title, String message, String positiveBtn, DialogInterface.OnClickListener positiveBtnOnClickListener, final String negativeBtn,
                                      DialogInterface.OnClickListener negativeBtnOnClickListener) {

        try {
            if (promoDialog != null) {
                if (promoDialog.isShowing()) {
                    promoDialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AlertDialog.Builder cartAlertDialog = new AlertDialog.Builder(this);
        cartAlertDialog.setCancelable(false);
        cartAlertDialog.setTitle(title);
        cartAlertDialog.setMessage(message);
        promoDialog = cartAlertDialog.create();

        if (!positiveBtn.equals(""))
            promoDialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveBtn, positiveBtnOnClickListener);
        if (!negativeBtn.equals(""))
            promoDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeBtn, negativeBtnOnClickListener);

        // Button styling waits for onShow because the dialog's buttons are not available from
        // getButton until it is shown.
        promoDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                if (!positiveBtn.equals("")) {
                    promoDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setAllCaps(false);
                    // A main color of exactly "#FFFFFF" (case-insensitive) would give white text,
                    // so the primary text color is used instead.
                    if (!CacheUtil.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF"))
                        promoDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextColor(getColorMain(BaseActivity.this));
                    else
                        promoDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.primary_text));
                }

                if (!negativeBtn.equals("")) {
                    promoDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setAllCaps(false);
                    promoDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.secondary_text));
                }
            }
        });
        promoDialog.show();

    }

    /**
     * Cancelable one-button alert with a localized "ok" label that only dismisses. It first closes
     * the tracked dialogs and reuses the alertDialog field.
     */
    public void showAlertDialog(String title, String message) {

        try {
            dismissDialogs();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle(title);
            builder.setMessage(message);
            alertDialog = builder.create();

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, CacheUtil.getInstance().getTranslations("ok"), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {

                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setAllCaps(false);

                    if (!CacheUtil.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF"))
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextColor(getColorMain(BaseActivity.this));
                    else
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.primary_text));

                }
            });
            alertDialog.show();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Modal spinner built from the loading layout, with no title and a transparent window so only
     * the layout's own content shows. It is stored in loadingDialog, so dismissDialogs or the next
     * dialog closes it.
     */
    public void showLoadingDialog() {
        try {
            dismissDialogs();
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setCancelable(false);
            LayoutInflater inflater = getLayoutInflater();
            View mViewDialog = inflater.inflate(R.layout.loading, null);
            alertDialogBuilder.setView(mViewDialog);
            loadingDialog = alertDialogBuilder.create();
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.show();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the one-button alert, but the button label and click listener come from the caller.
     */
    public void showAlertDialog(String title, String message, String buttonText, DialogInterface.OnClickListener onClickListener) {

        try {
            dismissDialogs();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle(title);
            builder.setMessage(message);
            alertDialog = builder.create();

            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, buttonText, onClickListener);


            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {

                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setAllCaps(false);

                    if (!CacheUtil.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF"))
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextColor(getColorMain(BaseActivity.this));
                    else
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.primary_text));

                }
            });
            alertDialog.show();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Cancelable two-button variant stored in alertDialog, so unlike showPromptAlertDialog it
     * closes, and is closed by, the other tracked dialogs. Empty labels omit a button, and
     * exceptions propagate to the caller.
     */
    public void showAlertDialog(String title, String message, String positiveBtn, DialogInterface.OnClickListener positiveBtnOnClickListener, final String negativeBtn,
                                DialogInterface.OnClickListener negativeBtnOnClickListener) {
        dismissDialogs();
        AlertDialog.Builder cartAlertDialog = new AlertDialog.Builder(this);
        cartAlertDialog.setCancelable(true);
        cartAlertDialog.setTitle(title);
        cartAlertDialog.setMessage(message);
        alertDialog = cartAlertDialog.create();

        if (!positiveBtn.equals(""))
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveBtn, positiveBtnOnClickListener);
        if (!negativeBtn.equals(""))
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeBtn, negativeBtnOnClickListener);

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                if (!positiveBtn.equals("")) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setAllCaps(false);
                    if (!CacheUtil.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF"))
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextColor(getColorMain(BaseActivity.this));
                    else
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.primary_text));
                }

                if (!negativeBtn.equals("")) {
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setAllCaps(false);
                    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.secondary_text));
                }
            }
        });
        alertDialog.show();
    }

    /**
     * Reacts to cart expiry only while an activity is in the foreground. On the upsell or payment
     * screen it only records a CartExpired flag in the cache preferences and leaves the cart
     * intact. Elsewhere it empties the cart, clears the related coupon, promotion and campaign
     * state, and shows a non-cancelable notice.
     */
    public void clearCart() {
        if (currentActivity == null) return;
        if (currentActivity instanceof UpsellActivity || currentActivity instanceof PaymentActivity) {
            SharedPreferences.Editor editor = CacheUtil.getInstance().cacheSharedPreferences.edit();
            editor.putBoolean("CartExpired", true);
            editor.apply();
        } else {
            CacheUtil.getInstance().setCart(new LinkedList<>());
            CacheUtil.getInstance().setUpsell(true);
            CacheUtil.getInstance().setCoupon(null);
            CacheUtil.getInstance().setPromotion(null);
            CacheUtil.getInstance().setPromotionMenuItem(null);
            CacheUtil.getInstance().setCampaign(null);
            CacheUtil.getInstance().setCampaignPromotion(null);
            CacheUtil.getInstance().setCampaignPromotionMenuItem(null);
            dismissDialogs();

            // Built on this instance, which need not be currentActivity, and not stored in any
            // field, so dismissDialogs will not close it.
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setCancelable(false);
            alertDialog.setTitle("");
            alertDialog.setMessage(CacheUtil.getInstance().getTranslations("order_session_expired", "Order session has expired"));
            final AlertDialog cartAlertDialog = alertDialog.create();
            cartAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, CacheUtil.getInstance().getTranslations("continue_title", "Continue"), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();


                    // CLEAR_TOP plus finishAffinity returns to a fresh main screen carrying the
                    // home and menu extras and drops the rest of the task's activities.
                    Intent intent = new Intent(BaseActivity.this, MainActivity.class);
                    intent.putExtra("home", true);
                    intent.putExtra("menu", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finishAffinity();


                }
            });
            cartAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    cartAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            .setAllCaps(false);

                    if (!CacheUtil.getInstance().getColorMain().equalsIgnoreCase("#FFFFFF"))
                        cartAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextColor(getColorMain(BaseActivity.this));
                    else
                        cartAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                                .setTextColor(ContextCompat.getColor(BaseActivity.this, R.color.primary_text));

                }
            });
            cartAlertDialog.show();
        }

    }

    /**
     * Thin alias that forwards all arguments unchanged.
     */
    public void logEvent(String event, HashMap<String, String> attributes, String metric, double value) {
        logEventAttributesMetric(event, attributes, metric, value);
    }

    /**
     * Records the same event twice: as a Firebase Performance trace named after the event and as a
     * Pinpoint analytics event. Both carry the concept ID, then each non-null attribute value,
     * then the optional metric. Null attributes are treated as empty, and a null metric skips the
     * value. The Pinpoint event is only queued here; onDestroy submits the queue.
     */
    public void logEventAttributesMetric(String event, HashMap<String, String> attributes, String metric, double value) {

        FirebasePerformance firebasePerformance = FirebasePerformance.getInstance();
        Trace trace = firebasePerformance.newTrace(event);
        // The trace is started and stopped within this method, so its duration covers only the
        // attribute building.
        trace.start();
        pinpointManager = getPinpointManager(this);

        AnalyticsEvent analyticsEvent = pinpointManager
                .getAnalyticsClient().createEvent(event);

        if (attributes == null) {
            attributes = new HashMap<>();
        }

        trace.putAttribute("ConceptID", CacheUtil.getInstance().getConcept().getId());
        analyticsEvent.addAttribute("Concept ID", CacheUtil.getInstance().getConcept().getId());

        for (String item :
                attributes.keySet()) {
            String val = attributes.get(item);
            if (val != null) {
                // Trace attribute names have their spaces removed while Pinpoint keeps the
                // original key, so "Item Name" becomes ItemName on the trace only.
                trace.putAttribute(item.replace(" ", ""), val);
                analyticsEvent.addAttribute(item, val);
            }
        }
        if (metric != null) {
            // Trace attributes hold only strings, so the metric is stored there in text form; for
            // example, 2.5 becomes "2.5".
            trace.putAttribute(metric, String.valueOf(value));
            analyticsEvent.addMetric(metric, value);
        }

        trace.stop();
        BaseActivity.getPinpointManager(this)
                .getAnalyticsClient().recordEvent(analyticsEvent);

    }

    /**
     * Variant that starts the entrance at once and springs to a caller-supplied absolute Y without
     * waiting for layout; the caller must compute finalPosition, for instance from an earlier
     * getY.
     */
    public void animateSpringView(Techniques technique, long duration, View viewToAnimate, float finalPosition) {
        YoYo.with(technique).duration(duration).repeat(0).pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                .interpolate(new AccelerateDecelerateInterpolator()).withListener(new Animator.AnimatorListener() {


            @Override
            public void onAnimationEnd(Animator animation) {


                SpringAnimation animation1 = new SpringAnimation(viewToAnimate, DynamicAnimation.Y);

                SpringForce springForce = new SpringForce();
                springForce.setFinalPosition(finalPosition);
                springForce.setStiffness(SpringForce.STIFFNESS_LOW);
                springForce.setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY);
                animation1.setSpring(springForce);
                animation1.start();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                viewToAnimate.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).playOn(viewToAnimate);
    }
}
