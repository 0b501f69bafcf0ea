/*
 * Bottom sheet that lists ratings for the user to set and submit. onCreateView inflates and binds
 * the layout. onResume calls presenter.start, which runs setupViews, setupFonts and
 * setupTranslations, so a presenter must be attached before the sheet resumes. Rows come from a
 * RatingsRecyclerViewAdapter backed by the same presenter. Submit hands the dialog and the
 * presenter's edited list to the host's OnSubmit.
 */
package com.ixravel.ratings.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.base.BaseBottomSheetDialogFragment;
import com.ixravel.font.FontHandler;
import com.ixravel.ratings.RatingsContract;
import com.ixravel.ratings.RatingsRecyclerViewAdapter;
import com.ixravel.solosdk.api.models.objects.Rating;
import com.ixravel.util.CacheUtil;

import java.util.List;

public class RatingsBottomSheetDialogFragment extends BaseBottomSheetDialogFragment implements RatingsContract.View {

    public RatingsContract.Presenter ratingsPresenter;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.close)
    public ImageButton close;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.submit)
    public Button submit;

    /**
     * Assigned by the host; the submit click calls it without a null check.
     */
    public OnSubmit onSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bottom_sheet_dialog_ratings, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setPresenter(Object presenter) {
        this.ratingsPresenter = (RatingsContract.Presenter) presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a fresh adapter and new click listeners are installed each
        // time.
        ratingsPresenter.start();
    }

    @Override
    public void setupViews() {

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        RatingsRecyclerViewAdapter ratingsRecyclerViewAdapter = new RatingsRecyclerViewAdapter(getActivity(), ratingsPresenter);

        recyclerView.setAdapter(ratingsRecyclerViewAdapter);

        // Submit stays hidden only when every rating is non-zero. For ratings 4, 0 and 5 the 0
        // sets rated to false and the button shows. An empty list leaves rated true and hides it.
        // This is evaluated only when setupViews runs, not on each star change.
        boolean rated = true;

        for (Rating rating : ratingsPresenter.getRatings()) {

            if (rating.getAttributes().getRating() == 0) {

                rated = false;
                break;
            }
        }

        submit.setVisibility(rated ? View.GONE : View.VISIBLE);

        submit.setBackgroundColor(AppUtil.getColorMain(getActivity()));

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes the dialog so the receiver can dismiss it; the list is the presenter's
                // own instance with the user's changes.
                onSubmit.onSubmit(getDialog(), ratingsPresenter.getRatings());
            }
        });
    }

    @Override
    public void setupFonts() {

        title.setTypeface(FontHandler.instance.semiboldFont);

        submit.setTypeface(FontHandler.instance.regularFont);
    }

    @Override
    public void setupTranslations() {

        title.setText(CacheUtil.getInstance().getTranslations("rate_your_experience"));

        submit.setText(CacheUtil.getInstance().getTranslations("submit_rating"));
    }

    /**
     * Host callback for submission.
     */
    public interface OnSubmit {
        void onSubmit(Dialog dialog, List<Rating> ratings);
    }
}
