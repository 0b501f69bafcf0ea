// Stand-in for dmax.dialog.SpotsDialog (spots-dialog, not served): a progress dialog showing a spinning indicator beside its message.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SpotsDialog extends AlertDialog {

    private final CharSequence message;

    /**
     * The library builds the dialog through its Builder, whose call reaches this constructor with a last,
     * unused argument (the compiler's access marker); the callers pass null there.
     */
    public SpotsDialog(Context context, String message, int theme, boolean cancelable,
                       DialogInterface.OnCancelListener cancelListener, Object accessMarker) {
        super(context, theme);
        this.message = message;
        setCancelable(cancelable);
        if (cancelListener != null) setOnCancelListener(cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(getContext());
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        content.addView(text);
        setView(content);
        super.onCreate(savedInstanceState);
    }
}
