/*
 * Shows the car maker list in a full-width, titleless dialog and reports the result through
 * onAction. The caller must set carMakers and onAction before showing it. onCreateView hands
 * carMakers to a CarMakerListAdapter with this dialog as its listener. Row taps come back through
 * onMakerClicker, which delegates to CarMakerClickListener; that class reads and animates the view
 * fields bound here.
 */
package com.ixravel.curbside.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.curbside.adapter.CarMakerListAdapter;
import com.ixravel.solosdk.api.models.objects.curbside.CarMaker;
import com.ixravel.util.CacheUtil;

import java.util.List;

public class CarMakerDialog extends DialogFragment implements CarMakerListAdapter.CarMakerListener {
    public CarMakerListAdapter adapter;
    public List<CarMaker> carMakers;
    public EditText carMakerText;
    public CardView checkLayout;
    public ConstraintLayout checkManualColor;
    public TextView labelDesc;
    public NestedScrollView nestedMain;
    /**
     * Receives onAvail for a choice and onClose on dismiss or cancel. A cancel normally also
     * dismisses, so onClose can arrive twice.
     */
    public OnActionCarMaker onAction;

    public interface OnActionCarMaker {
        /**
         * str is null for a pick from the list and holds the typed text for a manual entry.
         */
        void onAvail(CarMaker carMaker, String str);

        void onClose();
    }

    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        this.onAction.onClose();
    }

    public void onCancel(DialogInterface dialog) {
        this.onAction.onClose();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before the dialog's
        // content is set.
        getDialog().requestWindowFeature(1);
        View v = inflater.inflate(R.layout.fragment_dialog_car_maker, container, false);
        RecyclerView list = (RecyclerView) v.findViewById(R.id.maker_list);
        TextView label = (TextView) v.findViewById(R.id.label);
        this.nestedMain = (NestedScrollView) v.findViewById(R.id.nested_main);
        this.carMakerText = (EditText) v.findViewById(R.id.car_maker_text);
        this.labelDesc = (TextView) v.findViewById(R.id.label_desc);
        this.checkLayout = (CardView) v.findViewById(R.id.check_layout);
        this.checkManualColor = (ConstraintLayout) v.findViewById(R.id.check_manual_color);
        // Each text is looked up by key in the translation cache, with the English string given as
        // the fallback.
        this.labelDesc.setText(CacheUtil.getInstance().getTranslations("your_car_maker_is_on_the_list", "Your car maker is not on the list?"));
        label.setText(CacheUtil.getInstance().getTranslations("car_manufacturer", "Car Manufacturer"));
        // The adapter is built once and kept when the view is recreated, so assigning a new
        // carMakers list afterwards does not reach it.
        if (this.adapter == null) {
            this.adapter = new CarMakerListAdapter(getActivity(), this.carMakers, this);
        }
        list.setAdapter(this.adapter);
        return v;
    }

    public void onMakerClicker(CarMaker maker, int position) {
        // A null view is passed because CarMakerClickListener.onClick never reads its argument.
        new com.ixravel.curbside.adapter.CarMakerClickListener(this.adapter, position, maker).onClick(null);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The transparent background
            // lets the layout's own card shape show.
            dialog.getWindow().setLayout(-1, -2);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // 32 is SOFT_INPUT_ADJUST_PAN, which pans the window so the focused manual-entry field
            // stays visible above the keyboard.
            dialog.getWindow().setSoftInputMode(32);
            TypedValue typedValue = new TypedValue();
            // Integer.MIN_VALUE is FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which setStatusBarColor
            // needs to take effect. The TypedValue is not resolved from a theme, so its data field
            // is still 0.
            dialog.getWindow().addFlags(Integer.MIN_VALUE);
            dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }
}
