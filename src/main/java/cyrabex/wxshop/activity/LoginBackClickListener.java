/*
 * A click on its view finishes the login screen without logging in.
 */
package cyrabex.wxshop.activity;

import android.view.View;

final class LoginBackClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginBackClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
