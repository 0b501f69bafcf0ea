/*
 * Pairs the store-switching screen with its presenter. The presenter loads concepts, reports their
 * count, fills a row holder by position and acts on a chosen position, and the view reacts by
 * listing them, showing an error or opening the main screen.
 */
package com.ixravel.concepts;

import com.ixravel.base.BasePresenter;
import com.ixravel.base.BaseView;
import com.ixravel.concepts.views.ConceptViewHolder;

/**
 * <h1>ConceptsContract</h1>
 * ConceptsContract used for the concepts (change store) view package
 */
public interface ConceptsContract {

    interface View extends BaseView<Presenter> {

        void showConcepts();

        void showError(String error);

        void showMain();
    }

    interface Presenter extends BasePresenter {

        void getConcepts();

        int getConceptsCount();

        void onBindConceptViewAtPosition(int position, ConceptViewHolder holder);

        void selectConcept(int position);
    }
}
