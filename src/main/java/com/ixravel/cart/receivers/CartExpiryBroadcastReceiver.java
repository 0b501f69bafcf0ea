/*
 * Clears the cart when a cart-expiry broadcast arrives, but only if the cached cart holds items.
 * Whether the app's own process is in the foreground decides how the cart is cleared. In the
 * background, the cached cart, coupon and promotion data are reset directly and the upsell flag is
 * set. In the foreground, the tracked current activity's clearCart does the work, or nothing
 * happens when no activity is tracked.
 */
package com.ixravel.cart.receivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixravel.base.BaseActivity;
import com.ixravel.util.CacheUtil;

import java.util.LinkedList;

public class CartExpiryBroadcastReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
        boolean appIsInForeground;
        // getMyMemoryState fills this object with the calling process's state, so importance is
        // only meaningful after that call.
        ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(myProcess);
        appIsInForeground = (myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);

        if(CacheUtil.getInstance().getCartQuantity() != 0){

            if(!appIsInForeground){
                CacheUtil.getInstance().setCart(new LinkedList<>());
                CacheUtil.getInstance().setUpsell(true);
                CacheUtil.getInstance().setCoupon(null);
                CacheUtil.getInstance().setPromotion(null);
                CacheUtil.getInstance().setPromotionMenuItem(null);
            }else{
                if(BaseActivity.currentActivity != null)
                    BaseActivity.currentActivity.clearCart();
            }
        }
    }
}
