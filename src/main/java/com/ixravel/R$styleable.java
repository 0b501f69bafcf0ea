/*
 * Holds the attribute id array for the MaxHeightScrollView styleable.
 */
package com.ixravel;

public final class R$styleable {
    public static final int[] MaxHeightScrollView = {2130969266};
}
