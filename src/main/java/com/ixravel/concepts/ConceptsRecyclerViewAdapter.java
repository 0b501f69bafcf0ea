/*
 * Feeds the concepts list from a presenter. The adapter owns no data: it asks the presenter for
 * the row count and hands it each holder to fill, and its own work is inflating item_concept rows.
 */
package com.ixravel.concepts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.concepts.views.ConceptViewHolder;

public class ConceptsRecyclerViewAdapter extends RecyclerView.Adapter<ConceptViewHolder> {

    public final ConceptsContract.Presenter conceptsPresenter;

    public ConceptsRecyclerViewAdapter(ConceptsContract.Presenter conceptsPresenter) {
        this.conceptsPresenter = conceptsPresenter;
    }

    @NonNull
    @Override
    public ConceptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_concept, parent, false);
        return new ConceptViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ConceptViewHolder holder, int position) {
        // Binding is delegated entirely, so the presenter's list must already hold an entry for
        // every position below the count it reports.
        conceptsPresenter.onBindConceptViewAtPosition(position, holder);
    }

    @Override
    public int getItemCount() {
        return conceptsPresenter.getConceptsCount();
    }
}
