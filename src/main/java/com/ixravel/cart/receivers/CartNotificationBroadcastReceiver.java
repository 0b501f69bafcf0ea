/*
 * Posts an abandoned-cart reminder when a broadcast arrives while the app's process is not in the
 * foreground and the cached cart holds items; in every other case it does nothing. On Android 8
 * and later it first makes sure a high-importance notification channel exists. It then builds the
 * notification with brand icons chosen by the cached concept key, a translated message, sound,
 * lights and vibration. Tapping the notification opens MainActivity on the cart. A counter kept in
 * shared preferences supplies the tag and id for each post.
 */
package com.ixravel.cart.receivers;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.mukesh.AppUtil;
import com.ixravel.main.MainActivity;
import com.ixravel.util.CacheUtil;

import com.karazalbun.android.R;

public class CartNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean appIsInForeground;
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        // Only IMPORTANCE_FOREGROUND counts as foreground; any lower importance, such as a visible
        // but unfocused app, lets the reminder through.
        appIsInForeground = (myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);

        if ((!appIsInForeground) && CacheUtil.getInstance().getCartQuantity() != 0) {//If app is in background and cart is not empty

            // The default notification sound is used both for the channel on Android 8 and later
            // and for the builder on older versions.
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            //Proceed with notification
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            //Create Channel for Oreo 8+
            if (mNotificationManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel id is the app name string, and the channel is created only when
                    // missing. The system keeps a channel's sound, light and vibration settings
                    // once it exists, so edits below do not reach devices that already have the
                    // channel.
                    NotificationChannel notificationChannel = mNotificationManager.getNotificationChannel(context.getResources().getString(R.string.app_name));
                    if (notificationChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH; //Set the importance level

                        notificationChannel = new NotificationChannel(context.getResources().getString(R.string.app_name), context.getString(R.string.app_name), importance);
                        notificationChannel.setDescription(context.getResources().getString(R.string.app_name));
                        notificationChannel.setSound(
                                soundUri,
                                new AudioAttributes.Builder()
                                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                        .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                                        .build());
                        notificationChannel.enableLights(true);
                        notificationChannel.enableVibration(true);
                        // Masking with 0xFFFFFF keeps the RGB part of the main color, and the
                        // format forces full alpha: a color of 0x80123456 becomes "#FF123456".
                        notificationChannel.setLightColor(Color.parseColor(String.format("#FF%06X", (0xFFFFFF & AppUtil.getColorMain(context)))));
                        notificationChannel.setShowBadge(true);
                        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        // Pattern values alternate between waiting and vibrating in milliseconds,
                        // starting with a wait; the builder repeats the same pattern for older
                        // versions.
                        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        mNotificationManager.createNotificationChannel(notificationChannel);
                    }
                }
            }

            // Uses the same channel id as above; versions before Android 8 ignore the id.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, context.getResources().getString(R.string.app_name));
            // The cached concept key picks a brand-specific small and large icon; an unmatched key
            // gets the same pair as the first case.
            switch (CacheUtil.getInstance().getConceptKey()) {
                case "I2nax3mpGgq":
                    mBuilder.setSmallIcon(com.karazalbun.android.R.drawable.notification_solo);
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.karazalbun.android.R.drawable.splash_solo));
                    break;
                case "pPWdMm48Uft":
                    mBuilder.setSmallIcon(com.karazalbun.android.R.drawable.notification_four_twins);
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.karazalbun.android.R.drawable.splash_four_twins));
                    break;
                case "9u6llY2ksk6":
                    mBuilder.setSmallIcon(com.karazalbun.android.R.drawable.notification_zawyt_alshawarma);
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.karazalbun.android.R.drawable.splash_zawyt_alshawarma));
                    break;
                case "KLr4tADQ9XV":
                    mBuilder.setSmallIcon(com.karazalbun.android.R.drawable.notification_house_of_jasmine);
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.karazalbun.android.R.drawable.splash_house_of_jasmine));
                    break;
                case "lhURUZcT9C6":
                    mBuilder.setSmallIcon(com.karazalbun.android.R.drawable.notification_brothers);
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.karazalbun.android.R.drawable.splash_brothers));
                    break;
                case "CGqbTzpyKa9":
                    mBuilder.setSmallIcon(com.karazalbun.android.R.drawable.notification_wayback_burgers);
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.karazalbun.android.R.drawable.splash_wayback_burgers));
                    break;
                case "XEZwh9xS8kj":
                    mBuilder.setSmallIcon(com.karazalbun.android.R.drawable.notification_olayan_food_services);
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.karazalbun.android.R.drawable.splash_olayan_food_services));
                    break;
                case "f3HiKzfFg5g":
                    mBuilder.setSmallIcon(com.karazalbun.android.R.drawable.notification_biscotti);
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.karazalbun.android.R.drawable.splash_biscotti));
                    break;
                case "n6HIZy7vOoX":
                    mBuilder.setSmallIcon(com.karazalbun.android.R.drawable.notification_tawouk);
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.karazalbun.android.R.drawable.splash_tawouk));
                    break;
                case "iOeTpxh9n9U":
                    mBuilder.setSmallIcon(com.karazalbun.android.R.drawable.notification_lava_java);
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.karazalbun.android.R.drawable.splash_lava_java));
                    break;
                case "CQcFAwgLDA0":
                    mBuilder.setSmallIcon(com.karazalbun.android.R.drawable.notification_burgerizzr);
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.karazalbun.android.R.drawable.splash_burgerizzr));
                    break;
                case "EyPZDk4Blxr":
                    mBuilder.setSmallIcon(com.karazalbun.android.R.drawable.notification_karazalbun);
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.karazalbun.android.R.drawable.logo_karazalbun));
                    break;
                default:
                    mBuilder.setSmallIcon(com.karazalbun.android.R.drawable.notification_solo);
                    mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), com.karazalbun.android.R.drawable.splash_solo));
            }

            mBuilder.setContentTitle(context.getResources().getString(R.string.app_name));

            // The translated message has an English fallback and serves as both the collapsed text
            // and the expanded big text.
            String message = CacheUtil.getInstance().getTranslations("abandon_alert_message", "We noticed that you added one or more items to your cart, but didn't continue to checkout. When you are ready, simply visit your cart to complete your order.");
            mBuilder.setContentText(message);

            //This makes the notification appear down during pull down. I.e. If the text will exceed 1 line, this is used
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
            bigText.bigText(message);
            mBuilder.setStyle(bigText);
            mBuilder.setSound(soundUri);
            // Auto-cancel removes the notification once the user taps it.
            mBuilder.setAutoCancel(true);
            mBuilder.setLights(Color.parseColor(String.format("#FF%06X", (0xFFFFFF & AppUtil.getColorMain(context)))), 200, 200);

            // Priority, defaults and visibility govern devices before Android 8; on later versions
            // the channel's importance and settings apply instead.
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
            mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);

            //Vibrate: 0.1s delay, then alternating on/off periods in milliseconds
            mBuilder.setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            // The extras ask MainActivity to open on the cart rather than home, menu or settings.
            // SINGLE_TOP hands the intent to a MainActivity already at the top of its task instead
            // of starting another one.
            Intent intent1 = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent1.putExtra("home", false);
            intent1.putExtra("menu", false);
            intent1.putExtra("cart", true);
            intent1.putExtra("settings", false);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent, whose extras are replaced by the latest ones.
            PendingIntent pi = PendingIntent.getActivity(context, 0, intent1,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setContentIntent(pi);

            // The counter gives each notification a new tag and id, so a later reminder appears
            // beside an earlier one instead of replacing it. A stored or missing 0 becomes 1, and
            // the next value is written back before posting. At Integer.MAX_VALUE - 1 the modulo
            // stores 0, which the next run turns into 1 again.
            int notifyID = CacheUtil.getInstance().cacheSharedPreferences.getInt("NotificationId", 0);
            
            if (notifyID == 0)
                notifyID = 1;
            SharedPreferences.Editor editor = CacheUtil.getInstance().cacheSharedPreferences.edit();
            editor.putInt("NotificationId", (notifyID + 1) % Integer.MAX_VALUE);
            // apply writes to disk in the background, but the in-memory preferences already hold
            // the new value, so a broadcast right after this reads the incremented id.
            editor.apply();
            
            // Without a notification manager nothing is posted, even though the counter has
            // already advanced.
            if (mNotificationManager != null)
                mNotificationManager.notify(String.valueOf(notifyID), notifyID, mBuilder.build());
        }
    }
}
