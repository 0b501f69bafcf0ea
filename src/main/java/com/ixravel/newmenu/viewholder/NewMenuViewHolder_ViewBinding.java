/*
 * Fills a NewMenuViewHolder's seven view fields from its item layout; ButterKnife.bind in that
 * holder's constructor finds this class by name and runs its constructor. Each field is found by
 * id with findRequiredView and then cast to the field's type with castView. A missing view or a
 * view of another type therefore throws while the holder is being built, not later when it is
 * bound.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.karazalbun.android.R;

public class NewMenuViewHolder_ViewBinding implements Unbinder {
  /**
   * The assignments are independent lookups from source, so their order has no effect.
   */
  public NewMenuViewHolder_ViewBinding(NewMenuViewHolder target, View source) {
    target.itemImage = Utils.castView(Utils.findRequiredView(source, R.id.image_item, "field 'itemImage'"), R.id.image_item, "field 'itemImage'", ImageView.class);
    target.cardFav = Utils.castView(Utils.findRequiredView(source, R.id.card_fav, "field 'cardFav'"), R.id.card_fav, "field 'cardFav'", FloatingActionButton.class);
    target.itemName = Utils.castView(Utils.findRequiredView(source, R.id.item_name, "field 'itemName'"), R.id.item_name, "field 'itemName'", AppCompatTextView.class);
    target.addToBag = Utils.castView(Utils.findRequiredView(source, R.id.add_to_bag, "field 'addToBag'"), R.id.add_to_bag, "field 'addToBag'", AppCompatButton.class);
    target.itemPrice = Utils.castView(Utils.findRequiredView(source, R.id.item_price, "field 'itemPrice'"), R.id.item_price, "field 'itemPrice'", AppCompatTextView.class);
    target.itemDescription = Utils.castView(Utils.findRequiredView(source, R.id.item_description, "field 'itemDescription'"), R.id.item_description, "field 'itemDescription'", AppCompatTextView.class);
    target.container = Utils.castView(Utils.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
  }

  /**
   * The holder's fields keep their views after unbind, because nothing here clears them.
   */
  @Override
  public void unbind() {
    // Nothing is held here that needs releasing.
  }

}
