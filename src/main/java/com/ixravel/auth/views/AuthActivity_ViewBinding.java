/*
 * Finds the tab layout, view pager and close button of AuthActivity inside a given root view and
 * stores them in its tabLayout, viewPager and close fields.
 */
package com.ixravel.auth.views;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.karazalbun.android.R;

public class AuthActivity_ViewBinding implements Unbinder {
  public AuthActivity_ViewBinding(AuthActivity target, View source) {
    // Each lookup throws if the id is missing from source or the view there has another class. The
    // quoted field name only appears in that error message.
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.close = Utils.castView(Utils.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", ImageButton.class);
  }

  @Override
  public void unbind() {
  }
}
