package com.ixravel.base;

import java.util.HashMap;

/**
 * Interface to manage elements on the screen
 */
public interface BaseView<T> {

    /**
     * Setup presenter used with module view
     */
    void setPresenter(T presenter);

    /**
     * Setup views elements
     */
    void setupViews();

    /**
     * Setup fonts
     */
    void setupFonts();

    /**
     * Setup translations
     */
    void setupTranslations();

    /**
     * Log an analytics event (activities log through BaseActivity; views that log nothing keep this)
     */
    default void logEvent(String eventName, HashMap<String, String> params, String performanceName, double price) {
    }

    /**
     * Schedule the cart's expiry (activities do it through BaseActivity; views without a cart keep this)
     */
    default void setCartExpiry() {
    }
}
