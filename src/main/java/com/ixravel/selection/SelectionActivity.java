/*
 * Shows the mode-picker screen. On creation it inflates the layout, binds the views, stores mode 1
 * in CacheUtil as the default, picks a header image from the cached concept key and fills the
 * three labels with translated text. The two choices are wired by SelectionActivity_ViewBinding,
 * whose click handlers store the picked mode and open MainActivity.
 */
package com.ixravel.selection;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.util.CacheUtil;

/**
 * Its four public view fields are assigned by SelectionActivity_ViewBinding, so they stay null
 * until ButterKnife.bind runs in onCreate.
 */
public class SelectionActivity extends BaseActivity {
    @BindView(R.id.quick_text)
    public AppCompatTextView quickText;

    @BindView(R.id.subscriptions_text)
    public AppCompatTextView subscriptionText;

    @BindView(R.id.mode)
    public AppCompatTextView mode;

    @BindView(R.id.image)
    public ImageView image;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        // Must come after setContentView, because the binding looks the ids up in the decor view
        // and throws on any id it cannot find.
        ButterKnife.bind(this, getWindow().getDecorView());

        //-------- save 1 for quick , 2 for subs now ( the mode)
        CacheUtil.getInstance().setUpMode(1);
        // Picks the header image by exact match on the cached key. Any key that is not listed gets
        // header_solo, the same image as the first branch.
        String conceptKey = CacheUtil.getInstance().getConceptKey();

        if (conceptKey.equals("I2nax3mpGgq")) {
            image.setImageResource(R.drawable.header_solo);
        } else if (conceptKey.equals("pPWdMm48Uft")) {
            image.setImageResource(R.drawable.splash_four_twins);
        } else if (conceptKey.equals("9u6llY2ksk6")) {
            image.setImageResource(R.drawable.splash_zawyt_alshawarma);
        } else if (conceptKey.equals("KLr4tADQ9XV")) {
            image.setImageResource(R.drawable.splash_house_of_jasmine);
        } else if (conceptKey.equals("lhURUZcT9C6")) {
            image.setImageResource(R.drawable.splash_brothers);
        } else if (conceptKey.equals("XEZwh9xS8kj")) {
            image.setImageResource(R.drawable.splash_olayan_food_services);
        } else if (conceptKey.equals("f3HiKzfFg5g")) {
            image.setImageResource(R.drawable.splash_biscotti);
        } else if (conceptKey.equals("n6HIZy7vOoX")) {
            image.setImageResource(R.drawable.splash_tawouk);
        } else if (conceptKey.equals("iOeTpxh9n9U")) {
            image.setImageResource(R.drawable.splash_lava_java);
        } else {
            image.setImageResource(R.drawable.header_solo);
        }

        // Each label is looked up by a translation key, with English text for that key passed as a
        // second argument.
        subscriptionText.setText(CacheUtil.getInstance().getTranslations("subscriptions","Subscriptions"));
        quickText.setText(CacheUtil.getInstance().getTranslations("quick_order","Quick Order"));
        mode.setText(CacheUtil.getInstance().getTranslations("please_pick_a_mode","Please pick a mode"));
    }

}
