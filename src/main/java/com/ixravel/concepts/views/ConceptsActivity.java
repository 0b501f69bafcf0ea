/*
 * Shows the concepts list for switching store and routes the user onward. onCreate inflates and
 * binds the layout, creates a ConceptsPresenter for this view, shows a loading dialog and starts
 * the presenter. showConcepts closes the dialog and refreshes the adapter, which reads its rows
 * from that same presenter, and showMain restarts the app at MainActivity.
 */
package com.ixravel.concepts.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.concepts.ConceptsContract;
import com.ixravel.concepts.ConceptsPresenter;
import com.ixravel.concepts.ConceptsRecyclerViewAdapter;
import com.ixravel.main.MainActivity;
import com.ixravel.util.AnimUtil;
import com.ixravel.util.CacheUtil;

/**
 * <h1>ConceptsActivity</h1>
 * Change store: lists the concepts of the application; choosing one switches the app to it
 */
public class ConceptsActivity extends BaseActivity implements ConceptsContract.View {

    @BindView(R.id.back)
    public ImageButton back;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public ConceptsContract.Presenter conceptsPresenter;

    public ConceptsRecyclerViewAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concepts);
        ButterKnife.bind(this);
        conceptsPresenter = new ConceptsPresenter(this);
        // The dialog goes up before start so it is visible while the presenter loads. Of the view
        // methods here, only showConcepts dismisses it.
        showLoadingDialog();
        conceptsPresenter.start();
    }

    @Override
    public void setPresenter(ConceptsContract.Presenter presenter) {
        conceptsPresenter = presenter;
    }

    @Override
    public void setupViews() {
        back.setOnClickListener(v -> onBackPressed());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter captures whichever presenter conceptsPresenter holds at this moment, so a
        // later setPresenter call doesn't reach the list.
        adapter = new ConceptsRecyclerViewAdapter(conceptsPresenter);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setupFonts() {

    }

    @Override
    public void setupTranslations() {
        title.setText(CacheUtil.getInstance().getTranslations("franchise"));
    }

    @Override
    public void showConcepts() {
        dismissDialogs();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        showAlertDialog("", error);
    }

    @Override
    public void showMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("home", true);
        // CLEAR_TOP together with finishAffinity ends this activity and those beneath it in the
        // task, so pressing back on the main screen doesn't return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(AnimUtil.outF(), AnimUtil.outS());
        finishAffinity();
    }
}
