/*
 * Shows one menu category's items as a vertical list inside a tab. The host must set presenter,
 * position, context and listener before the view is created. onViewCreated reads the category by
 * position from the presenter and registers the new adapter in the hosting NewMenuFragment's
 * tabAdapters list, and onResume later refreshes that adapter.
 */
package com.ixravel.newmenu.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;
import com.ixravel.menu.MenuContract;
import com.ixravel.newmenu.NewMenuTabListener;
import com.ixravel.newmenu.adapter.NewMenuRecyclerViewAdapter;
import com.ixravel.newmenu.viewholder.NewMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;

import java.util.List;
import java.util.Objects;

public class MenuItemsFragment extends Fragment {
    /**
     * Bound by MenuItemsFragment_ViewBinding when onCreateView calls ButterKnife.bind.
     */
    @BindView(R.id.menu_items_list)
    public RecyclerView listItems;
    public NewMenuTabListener listener;
    public Context context;
    public MenuContract.Presenter presenter;
    public int position;
    public NewMenuRecyclerViewAdapter adapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_menu_items, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter stays null when the category was missing or empty, so the refresh is
        // skipped.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MenuCategory category = presenter.getMenuCategoryByPosition(position);
        // A null category, or one with no items, leaves the list without a layout manager or
        // adapter.
        if (category != null && category.getMenuItems().size() > 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            adapter = new NewMenuRecyclerViewAdapter(context, position, category, presenter);
            listItems.setLayoutManager(layoutManager);
            listItems.setAdapter(adapter);
            // register this tab's adapter with the hosting menu fragment
            NewMenuFragment fragment = (NewMenuFragment) listener;
            Objects.requireNonNull(fragment);
            // A missing tabAdapters list leaves the adapter unregistered, and errors while adding
            // are only printed.
            try {
                List<RecyclerView.Adapter<NewMenuViewHolder>> tabAdapters = fragment.tabAdapters;
                if (tabAdapters != null)
                    tabAdapters.add(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        }
    }
}
