/*
 * Empty view and presenter roles for the slider; neither declares any methods.
 */
package com.ixravel.newmenu;

public interface SliderContract {

    interface View {}

    interface Presenter {}
}
