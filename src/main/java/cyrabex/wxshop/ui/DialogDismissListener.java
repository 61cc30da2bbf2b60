/*
 * Click listener that dismisses AppUtils.currentDialog, the latest confirm dialog.
 */
package cyrabex.wxshop.ui;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        AppUtils.currentDialog.dismiss();
    }
}
