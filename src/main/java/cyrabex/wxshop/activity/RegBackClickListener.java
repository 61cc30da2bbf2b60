/*
 * A click on its view finishes the registration screen without registering.
 */
package cyrabex.wxshop.activity;

import android.view.View;

final class RegBackClickListener implements View.OnClickListener {

	final RegStep1Activity activity;

	RegBackClickListener(RegStep1Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
