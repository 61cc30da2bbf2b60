/*
 * Opens the login screen on top of the start screen; the start screen is not closed here.
 */
package cyrabex.wxshop.activity;

import android.content.Intent;
import android.view.View;

final class LoginPreviewLoginClickListener implements View.OnClickListener {

	final LoginPreviewActivity activity;

	LoginPreviewLoginClickListener(LoginPreviewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
