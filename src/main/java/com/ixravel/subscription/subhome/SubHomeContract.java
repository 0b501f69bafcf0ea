/*
 * Declares a view that shows subscription items, sets one and opens nutrition facts.
 */
package com.ixravel.subscription.subhome;

import java.util.LinkedList;

public interface SubHomeContract {

    interface View {
        void showSubs(LinkedList<Integer> items);
        void setSubItem(Integer item);
        void openNutritionFacts();
    }
}
