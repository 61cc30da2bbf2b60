/*
 * Registers only when the registration screen's checkInput passes; after a failed check nothing is
 * sent.
 */
package cyrabex.wxshop.activity;

import android.view.View;

final class RegCompleteClickListener implements View.OnClickListener {

	final RegStep1Activity activity;

	RegCompleteClickListener(RegStep1Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.checkInput()) {
			activity.register();
		}
	}
}
