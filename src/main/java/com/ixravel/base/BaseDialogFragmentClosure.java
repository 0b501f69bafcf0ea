package com.ixravel.base;

import android.content.DialogInterface;

public class BaseDialogFragmentClosure implements DialogInterface.OnClickListener {
    public BaseDialogFragmentClosure(BaseDialogFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
