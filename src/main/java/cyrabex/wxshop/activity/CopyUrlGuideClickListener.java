/*
 * Any click on its view closes the copy-link guide through the held activity's
 * finishWithCopySuccess.
 */
package cyrabex.wxshop.activity;

import android.view.View;

final class CopyUrlGuideClickListener implements View.OnClickListener {

	final CopyUrlGuideActivity activity;

	CopyUrlGuideClickListener(CopyUrlGuideActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finishWithCopySuccess();
	}
}
