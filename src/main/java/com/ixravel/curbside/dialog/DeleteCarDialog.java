/*
 * Asks the user to confirm deleting a vehicle. onAction is expected to be a DeleteCarAction, which
 * carries the activity, the car and its list position, and it is cast at every use. Delete closes
 * the activity's deleteCarDialog, shows a loading dialog and asks the presenter to delete that
 * car. Cancel, back and dismiss all go to DeleteCarAction.onClose.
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

import com.karazalbun.android.R;
import com.ixravel.curbside.DeleteCarAction;
import com.ixravel.util.CacheUtil;

public class DeleteCarDialog extends DialogFragment {
    public OnAction onAction;

    /**
     * This interface declares nothing. Any implementation other than DeleteCarAction makes the
     * casts below throw ClassCastException.
     */
    public interface OnAction {
    }

    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        ((DeleteCarAction) this.onAction).onClose();
    }

    public void onCancel(DialogInterface dialog) {
        ((DeleteCarAction) this.onAction).onClose();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(1);
        View v = inflater.inflate(R.layout.dialog_delete_car, container, false);
        TextView delete = (TextView) v.findViewById(R.id.delete);
        TextView cancel = (TextView) v.findViewById(R.id.cancel);
        TextView labelDesc = (TextView) v.findViewById(R.id.label_desc);
        ((TextView) v.findViewById(R.id.title)).setText(CacheUtil.getInstance().getTranslations("delete_this_vehicle", "Delete this vehicle?"));
        labelDesc.setText(CacheUtil.getInstance().getTranslations("delete_vehicle_message", "Are you sure you want to delete this vehicle? We won\u2019t be able to undo this action."));
        // toUpperCase() uses the default locale, so some languages may render the button labels
        // differently.
        delete.setText(CacheUtil.getInstance().getTranslations("delete", "DELETE").toUpperCase());
        cancel.setText(CacheUtil.getInstance().getTranslations("cancel", "CANCEL").toUpperCase());
        delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The delete reads activity, car and position from the action object, so these
                // must be filled before the user taps.
                DeleteCarAction action = (DeleteCarAction) DeleteCarDialog.this.onAction;
                action.activity.deleteCarDialog.dismiss();
                action.activity.showLoadingDialog();
                // Both the car id and its list position are handed to the presenter, with the
                // position taken from the action rather than looked up here.
                action.activity.presenter.deleteCar(action.car.id, action.position);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((DeleteCarAction) DeleteCarDialog.this.onAction).onClose();
            }
        });
        return v;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This window setup is the same as in the other curbside dialogs: full width, wrapped
            // height and a transparent background.
            dialog.getWindow().setLayout(-1, -2);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // 32 is SOFT_INPUT_ADJUST_PAN.
            dialog.getWindow().setSoftInputMode(32);
            TypedValue typedValue = new TypedValue();
            // This flag is needed for the status bar colour to apply. That colour is the 0 left in
            // the TypedValue.
            dialog.getWindow().addFlags(Integer.MIN_VALUE);
            dialog.getWindow().setStatusBarColor(typedValue.data);
        }
    }
}
