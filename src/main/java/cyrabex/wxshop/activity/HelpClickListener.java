/*
 * Opens the help screen from the registration screen; the registration screen is not finished, so
 * it stays underneath.
 */
package cyrabex.wxshop.activity;

import android.content.Intent;
import android.view.View;

import cyrabex.wxshop.activity.help.HelpActivity;

final class HelpClickListener implements View.OnClickListener {

	final RegStep1Activity activity;

	HelpClickListener(RegStep1Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, HelpActivity.class));
	}
}
