/*
 * Click handler for the help screen's back button that simply finishes the HelpActivity it was
 * given.
 */
package cyrabex.wxshop.activity.help;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

	CloseClickListener(HelpActivity activity) {
		this.activity = activity;
	}

	final HelpActivity activity;

	public final void onClick(View v) {
		activity.finish();
	}
}
