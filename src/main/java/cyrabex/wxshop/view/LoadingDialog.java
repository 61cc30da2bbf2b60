package cyrabex.wxshop.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import cyrabex.wxshop.R;

/**
 * A small dialog with a spinner and a line of text, shown while something loads.
 */
public class LoadingDialog extends Dialog {

    /**
     * Private, so dialogs are only made through create.
     */
    private LoadingDialog(Context context) {
        super(context, R.style.Custom_Progress);
        setContentView(R.layout.layout_dialog_progress);
        // A touch outside does not close the dialog. Back still can, because cancelable stays at
        // its default.
        setCanceledOnTouchOutside(false);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public LoadingDialog setMessage(String message) {
        ((TextView) findViewById(R.id.loading_msg)).setText(message);
        return this;
    }
}
