/*
 * ButterKnife binding for FavoriteViewHolder that assigns each annotated view field from the row
 * layout by its id.
 */
package com.ixravel.favorites;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;

public class FavoriteViewHolder_ViewBinding implements Unbinder {
  public FavoriteViewHolder_ViewBinding(FavoriteViewHolder target, View source) {
    // Each lookup throws if the id is missing from the layout or the view is not the expected
    // class, and the quoted field descriptions are used in those error messages.
    target.heart = Utils.castView(Utils.findRequiredView(source, R.id.card_fav, "field 'heart'"), R.id.card_fav, "field 'heart'", FloatingActionButton.class);
    target.image = Utils.castView(Utils.findRequiredView(source, R.id.image_item, "field 'image'"), R.id.image_item, "field 'image'", ImageView.class);
    target.progress = Utils.castView(Utils.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", ProgressBar.class);
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.item_name, "field 'name'"), R.id.item_name, "field 'name'", TextView.class);
    target.price = Utils.castView(Utils.findRequiredView(source, R.id.item_price, "field 'price'"), R.id.item_price, "field 'price'", TextView.class);
    target.extras = Utils.castView(Utils.findRequiredView(source, R.id.item_description, "field 'extras'"), R.id.item_description, "field 'extras'", TextView.class);
    target.add = Utils.castView(Utils.findRequiredView(source, R.id.add_to_bag, "field 'add'"), R.id.add_to_bag, "field 'add'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
  }
}
