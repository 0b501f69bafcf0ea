/*
 * Binds the places screen's six view fields by resource id from a given root view, matching the
 * @BindView fields.
 */
package com.ixravel.places;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.button.MaterialButton;
import com.karazalbun.android.R;

public class PlacesActivity_ViewBinding implements Unbinder {
  /**
   * Each field is looked up with findRequiredView and cast to its declared type. A missing id, or
   * a view of another type, fails with an exception that names the field, so the layout must
   * contain all six.
   */
  public PlacesActivity_ViewBinding(PlacesActivity target, View source) {
    target.back = Utils.<ImageButton>castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", ImageButton.class);
    target.clear = Utils.<ImageButton>castView(Utils.findRequiredView(source, R.id.clear, "field 'clear'"), R.id.clear, "field 'clear'", ImageButton.class);
    target.location = Utils.<ImageButton>castView(Utils.findRequiredView(source, R.id.location, "field 'location'"), R.id.location, "field 'location'", ImageButton.class);
    target.currentLocation = Utils.<RelativeLayout>castView(Utils.findRequiredView(source, R.id.current_location, "field 'currentLocation'"), R.id.current_location, "field 'currentLocation'", RelativeLayout.class);
    target.search = Utils.<AutoCompleteTextView>castView(Utils.findRequiredView(source, R.id.search, "field 'search'"), R.id.search, "field 'search'", AutoCompleteTextView.class);
    target.selectLocation = Utils.<MaterialButton>castView(Utils.findRequiredView(source, R.id.select_location, "field 'selectLocation'"), R.id.select_location, "field 'selectLocation'", MaterialButton.class);
  }
  
  /**
   * Unbinding does nothing, so the fields keep their view references.
   */
  public void unbind() {}
}
