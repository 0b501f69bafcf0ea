/*
 * Empty interface; the pager adapter only stores it and hands it to each page fragment.
 */
package com.ixravel.newmenu;

public interface NewMenuTabListener {
}
