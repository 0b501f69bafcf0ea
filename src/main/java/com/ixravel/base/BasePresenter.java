package com.ixravel.base;

/**
 * Interface to present elements on the view screen
 */
public interface BasePresenter {

    /**
     * Starts the presenter; the contract sets no calling order.
     */
    void start();
}
