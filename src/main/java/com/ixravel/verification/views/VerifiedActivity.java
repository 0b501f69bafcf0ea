/*
 * Screen that shows a translated verified message and, on the back key or the explore button,
 * routes to a next screen chosen from five boolean flags read from its Intent extras, then
 * finishes itself. It implements VerificationContract.View and starts a VerificationPresenter on
 * each resume, but its show callbacks take no action. Routing gives orderType first priority, then
 * orderHistory, favoriteHome and favoriteMenuItem, and falls back to MainActivity; every target
 * receives sign_in.
 */
package com.ixravel.verification.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.karazalbun.android.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.font.FontHandler;
import com.ixravel.history.views.OrdersActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.views.MenuItemActivity;
import com.ixravel.order.views.OrderTypeActivity;
import com.ixravel.util.CacheUtil;
import com.ixravel.verification.VerificationContract;
import com.ixravel.verification.VerificationPresenter;

import java.util.HashMap;

public class VerifiedActivity extends BaseActivity implements VerificationContract.View {

    public VerificationContract.Presenter verificationPresenter;

    @BindView(R.id.message)
    public TextView message;

    @BindView(R.id.explore)
    public Button explore;

    /**
     * Each flag is false unless its extra is present; onBackPressed tests them in a fixed priority
     * order.
     */
    public boolean orderHistory = false;
    public boolean cart = false;
    public boolean orderType = false;
    public boolean favoriteHome = false;
    public boolean favoriteMenuItem = false;

    @Override
    public void logEvent(String eventName, HashMap<String,String> paramBuilder, String label, double value){
        logEventAttributesMetric(eventName, paramBuilder, label, value);
    }

    @Override
    public void onBackPressed() {
        // This default MainActivity intent survives only in the final fallback branch.
        Intent intent = new Intent(this, MainActivity.class);

        // orderType wins over every other flag, and its OrderTypeActivity intent carries no cart
        // extra.
        if (orderType) {
            intent = new Intent(this, OrderTypeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } else {
            // cart is put on the default intent, so it survives only when orderHistory,
            // favoriteHome and favoriteMenuItem are all false, because each of those branches
            // builds a new Intent without it. For example, cart and orderHistory both true sends
            // OrdersActivity no cart extra.
            intent.putExtra("cart", cart);
            if (orderHistory) {
                intent = new Intent(this, OrdersActivity.class);
                // CLEAR_TOP finishes the activities above an existing OrdersActivity in the task,
                // whereas the REORDER_TO_FRONT branches bring an existing instance forward without
                // clearing anything.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else if (favoriteHome) {
                intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else if (favoriteMenuItem) {
                intent = new Intent(this, MenuItemActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            } else {
                // Fallback: MainActivity receives home, plus cart when set, and activities above
                // it are cleared.
                intent.putExtra("home", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }

        // sign_in true is added to whichever intent the branches above chose.
        intent.putExtra("sign_in", true);

        startActivity(intent);
        // finish removes this screen, so coming back from the target does not show it again.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified);
        ButterKnife.bind( this, getWindow().getDecorView());
        verificationPresenter = new VerificationPresenter(this);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            if(bundle.containsKey("order_history"))
                orderHistory = bundle.getBoolean("order_history");
            if(bundle.containsKey("cart"))
                cart = bundle.getBoolean("cart");
            if(bundle.containsKey("order_type"))
                orderType = bundle.getBoolean("order_type");
            if(bundle.containsKey("favorite_home"))
                favoriteHome = bundle.getBoolean("favorite_home");
            if(bundle.containsKey("favorite_menu_item"))
                favoriteMenuItem = bundle.getBoolean("favorite_menu_item");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored Intent changes; the flags read in onCreate keep their earlier values, so
        // routing is unaffected.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        verificationPresenter.start();
    }

    @Override
    public void setupTranslations() {
        message.setText(CacheUtil.getInstance().getTranslations("verified"));
        explore.setText(CacheUtil.getInstance().getTranslations("explore_menu"));
    }

    @Override
    public void setupFonts() {
        message.setTypeface(FontHandler.instance.mediumFont);
    }

    @Override
    public void setupViews() {
        explore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button follows the same route as the back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void showVerified() {
        // No implementation
    }

    @Override
    public void showCode() {
        // No implementation
    }

    @Override
    public void showError(String message) {
        // No implementation
    }

    @Override
    public void showErrorPhoneNumber(String phoneNumberMessage) {
        // No implementation
    }

    @Override
    public void showErrorCode(String codeMessage) {
        // No implementation
    }

    @Override
    public void setPresenter(VerificationContract.Presenter presenter) {
        // Replaces the presenter that onCreate created.
        verificationPresenter = (VerificationContract.Presenter)presenter;
    }
}
