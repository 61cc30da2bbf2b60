/*
 * Closes the given dialog when the view it is attached to is clicked; the message dialog's OK
 * button uses it.
 */
package cyrabex.wxshop.ui;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;
   
    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
    
}
