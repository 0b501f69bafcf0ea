/*
 * Opens the concepts screen the way the settings' change-store entry does. It checks that two
 * concepts are listed with only the current one marked. Tapping the other concept must store it in
 * CacheUtil, set SoloApi's concept to "2", close the screen and show the main screen's menu for
 * that concept.
 */
package com.ixravel.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ixravel.concepts.views.ConceptsActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.SoloApi;
import com.ixravel.util.CacheUtil;
import com.karazalbun.android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class ConceptsTest extends AuthScreens {

    @Test
    public void changeStoreListsTheApplicationsConceptsAndSwitchesToTheChosenOne() {
        MainActivity main = startMain();
        // as the settings' "change store" opens it
        ConceptsActivity concepts = Robolectric.buildActivity(ConceptsActivity.class, new Intent(main, ConceptsActivity.class)).setup().get();
        // Two rows are expected: the first is the current concept and shows its selected mark, and
        // the second does not.
        waitFor(() -> concepts.recyclerView.getChildCount() == 2);
        assertTrue(texts(concepts).containsAll(List.of("Karaz Albun", "Karaz Express")));
        View current = concepts.recyclerView.getChildAt(0), other = concepts.recyclerView.getChildAt(1);
        assertEquals(View.VISIBLE, current.findViewById(R.id.selected).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.selected).getVisibility());

        other.performClick();
        waitFor(concepts::isFinishing);
        assertEquals("Karaz Express", CacheUtil.getInstance().getConcept().getLabel());
        assertEquals("2", SoloApi.instance.soloConcept);
        MainActivity switched = next(concepts, MainActivity.class);
        // The menu text appears only once the switched concept's menu has loaded, so the test
        // waits for it instead of reading it at once.
        waitFor(() -> texts(switched).contains("Hot Coffee"));
    }
}
