/*
 * Holds one filter option: its label and whether the user has ticked it.
 */
package com.ixravel.subscription.subhome;

public class StubFilterModel {
    public String name;
    public boolean selected;
}
