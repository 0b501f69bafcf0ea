/*
 * Shows a list of colour strings in a full-width, titleless dialog and reports the tapped colour
 * through onAction. colors and onAction must be set before the dialog is shown. onCreateView
 * passes colors to a ColorListAdapter with this dialog as its listener, and row taps come back
 * through onItemClicked to ColorClickListener.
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
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.karazalbun.android.R;
import com.ixravel.curbside.adapter.ColorListAdapter;
import com.ixravel.util.CacheUtil;

import java.util.List;

public class ColorListDialog extends DialogFragment implements ColorListAdapter.ColorListListener {
    public ColorListAdapter adapter;
    public List<String> colors;
    /**
     * Receives onAvail with the chosen colour, and onClose from both cancel and dismiss, so a
     * cancel can report onClose twice.
     */
    public OnAction onAction;

    public interface OnAction {
        void onAvail(String str);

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
        getDialog().requestWindowFeature(1);
        View v = inflater.inflate(R.layout.fragment_dialog_car_color, container, false);
        RecyclerView list = (RecyclerView) v.findViewById(R.id.color_list);
        ((TextView) v.findViewById(R.id.label)).setText(CacheUtil.getInstance().getTranslations("choose_a_color", "Choose a color"));
        // The adapter is created only on the first view creation and is reused after that, so
        // colors must already be set by then.
        if (this.adapter == null) {
            this.adapter = new ColorListAdapter(getActivity(), this.colors, this);
        }
        list.setAdapter(this.adapter);
        return v;
    }

    public void onItemClicked(String color, int position) {
        // The null view is unused because ColorClickListener.onClick ignores its argument.
        new com.ixravel.curbside.adapter.ColorClickListener(this.adapter, color, position).onClick(null);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This window setup matches CarMakerDialog: full width, wrapped height, a transparent
            // background, and panning for the keyboard.
            dialog.getWindow().setLayout(-1, -2);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setSoftInputMode(32);
            TypedValue typedValue = new TypedValue();
            // Drawing system bar backgrounds lets setStatusBarColor apply. The unresolved
            // TypedValue gives a colour of 0.
            dialog.getWindow().addFlags(Integer.MIN_VALUE);
            dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }
}
