/*
 * A click on the view it is set on starts a login through the login screen's attemptLogin.
 */
package cyrabex.wxshop.activity;

import android.view.View;

final class LoginCompleteClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginCompleteClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.attemptLogin();
	}
}
