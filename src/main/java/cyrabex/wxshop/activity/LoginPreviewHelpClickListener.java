/*
 * Opens the help screen from the start screen; the start screen is not finished, so back returns
 * to it.
 */
package cyrabex.wxshop.activity;

import android.content.Intent;
import android.view.View;

import cyrabex.wxshop.activity.help.HelpActivity;

final class LoginPreviewHelpClickListener implements View.OnClickListener {

	final LoginPreviewActivity activity;

	LoginPreviewHelpClickListener(LoginPreviewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, HelpActivity.class));
	}
}
