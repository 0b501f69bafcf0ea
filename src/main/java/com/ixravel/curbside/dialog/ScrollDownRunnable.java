/*
 * Runnable that calls fullScroll on the given CarMakerDialog's nestedMain view when it runs.
 */
package com.ixravel.curbside.dialog;

public final class ScrollDownRunnable implements Runnable {
    public final CarMakerDialog dialog;

    @Override
    public final void run() {
        this.dialog.nestedMain.fullScroll(130);
    }

    public ScrollDownRunnable(CarMakerDialog dialog) {
        this.dialog = dialog;
    }
}
