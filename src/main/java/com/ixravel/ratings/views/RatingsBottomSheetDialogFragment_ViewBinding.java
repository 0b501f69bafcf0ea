/*
 * Finds the title TextView, close ImageButton, recycler_view RecyclerView and submit Button in the
 * sheet's inflated layout and assigns them to the fragment's fields. Each lookup throws if the id
 * is missing or the view has a different type.
 */
package com.ixravel.ratings.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.karazalbun.android.R;

public class RatingsBottomSheetDialogFragment_ViewBinding implements Unbinder {
  public RatingsBottomSheetDialogFragment_ViewBinding(RatingsBottomSheetDialogFragment target,
      View source) {
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    // These lookups use the fully qualified R class, which is the same R imported above.
    target.close = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.close, "field 'close'"), com.karazalbun.android.R.id.close, "field 'close'", ImageButton.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.recycler_view, "field 'recyclerView'"), com.karazalbun.android.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.submit = Utils.castView(Utils.findRequiredView(source, com.karazalbun.android.R.id.submit, "field 'submit'"), com.karazalbun.android.R.id.submit, "field 'submit'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
