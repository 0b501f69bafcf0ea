/*
 * On click, hides the keyboard and then does nothing more unless a user is signed in. When signed
 * in, it shows a loading dialog, builds a JSON body from the activity's chosen color, maker id,
 * maker name and plate text, and hands that body to the presenter's addNewCar.
 */
package com.ixravel.curbside;

import android.view.View;

import com.google.gson.JsonObject;
import com.ixravel.base.BaseActivity;
import com.ixravel.util.AuthUtil;

public final class ConfirmClickListener implements View.OnClickListener {

    public final CurbsideActivity activity;

    public ConfirmClickListener(CurbsideActivity curbsideActivity){
        activity = curbsideActivity;
    }

    @Override
    public final void onClick(View view) {

        BaseActivity.hideKeyboard(activity);

        if (AuthUtil.instance.isSignedIn()) {
            activity.showLoadingDialog();

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("color", activity.carColor);

            if (activity.carMakerId != null) {
                // carMakerId must hold a base-10 integer string; "12" is sent as the number 12,
                // and any other text throws NumberFormatException here.
                jsonObject.addProperty("car-maker-id", Integer.parseInt(activity.carMakerId));
            }

            if (activity.carMakerName != null) {
                jsonObject.addProperty("car-maker-name", activity.carMakerName);
            }

            // Whitespace-only plate text is left out, but non-blank text is sent as typed,
            // untrimmed.
            if (!activity.plateNumberText.getText().toString().trim().isEmpty()) {
                jsonObject.addProperty("plate-number", activity.plateNumberText.getText().toString());
            }

            activity.presenter.addNewCar(jsonObject);
        }
    }
}
