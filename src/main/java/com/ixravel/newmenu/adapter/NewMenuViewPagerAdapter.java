/*
 * Feeds the category pager with one MenuItemsFragment per menu category, page titles, and custom
 * tab views that show a localized name and a rounded image. Count, names and images all come from
 * the presenter field, which the constructor does not set. A caller must assign presenter before
 * the pager first asks for a count or a page. Every page fragment receives the same context,
 * presenter and listener, plus its own category index.
 */
package com.ixravel.newmenu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.karazalbun.android.R;
import com.mukesh.AppUtil;
import com.ixravel.menu.MenuContract;
import com.ixravel.newmenu.NewMenuTabListener;
import com.ixravel.newmenu.TabModel;
import com.ixravel.newmenu.views.MenuItemsFragment;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.util.LocaleUtil;

public class NewMenuViewPagerAdapter extends FragmentStatePagerAdapter {

  public Context context;
  public NewMenuTabListener listener;
  public MenuContract.Presenter presenter;

  /**
   * Sets only the context and the listener; presenter stays null until it is assigned.
   */
  public NewMenuViewPagerAdapter(FragmentManager fm,
                                 int behavior, Context context, NewMenuTabListener listener) {
    super(fm, behavior);
    this.context = context;
    this.listener = listener;
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return presenter.getMenuCategoriesCount();
  }

  @Override
  public Fragment getItem(int position) {
    // Each call builds a new fragment and passes its data through public fields rather than
    // arguments; FragmentStatePagerAdapter calls this when a page has to be created.
    MenuItemsFragment menuItemsFragment = new MenuItemsFragment();
    menuItemsFragment.context = context;
    menuItemsFragment.position = position;
    menuItemsFragment.presenter = presenter;
    menuItemsFragment.listener = listener;
    return menuItemsFragment;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // The title uses the category attributes' name. The tab view below uses the name for the
    // current language.
    return presenter.getMenuCategoryByPosition(position).getAttributes().getName();
  }

  /**
   * Inflates with a null parent, so the caller attaches the tab. The card is tagged with the index
   * as a string (index 3 becomes "3"), and selected picks the dark or light title color.
   */
  public TabModel getTabView(int i, boolean selected) {
    View tab = LayoutInflater.from(context).inflate(R.layout.tab_category, null);
    CardView card = tab.findViewById(R.id.category_image_card);
    card.setTag("" + i);
    TextView title = tab.findViewById(R.id.tab_title);
    MenuCategory menuCategory = presenter.getMenuCategoryByPosition(i);
    title.setText(menuCategory.getName(LocaleUtil.getInstance().getLanguage()));
    if (selected) {
      title.setTextColor(context.getResources().getColor(R.color.cod_gray));
    } else {
      title.setTextColor(context.getResources().getColor(R.color.silver_chalice));
    }

    // Set the image
    ImageView imageIV = tab.findViewById(R.id.tab_image);
    String imageUrl = menuCategory.getImage();
    // Falls back to the fixed default image when the URL is null, is the text "null" in any case,
    // is empty, or already points at default-image.png. Otherwise the URL is wrapped for a 450 by
    // 450 image.
    if(imageUrl == null || imageUrl.equalsIgnoreCase("null") || imageUrl.isEmpty() || imageUrl.toLowerCase().contains("default-image.png")){
      imageUrl = "https://cdn.menu-assets.example/system/default-image.png";
    }else{
      imageUrl = AppUtil.getCloudflareUrl(450,450,imageUrl);
    }
    // Center-crops first, then rounds the corners with the radius from the dimension resource, and
    // caches both source and result on disk.
    RequestOptions requestOptions = new RequestOptions()
            .transform(new MultiTransformation<>(new CenterCrop(),
                    new RoundedCorners(context.getResources().getDimensionPixelSize(R.dimen.category_icon_rounded_corner))))
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    // Memory caching stays on, so tabs that are inflated again reuse the loaded bitmap.
    Glide.with(context).load(imageUrl).apply(requestOptions).skipMemoryCache(false).into(imageIV);

    // Return a model with the card and tab.
    TabModel tabModel = new TabModel();
    tabModel.card = card;
    tabModel.tab = tab;

    return tabModel;
  }
}
