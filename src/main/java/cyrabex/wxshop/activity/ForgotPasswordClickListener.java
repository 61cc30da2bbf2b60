package cyrabex.wxshop.activity;

import android.view.View;

final class ForgotPasswordClickListener implements View.OnClickListener {

	final LoginActivity activity;

	ForgotPasswordClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.attemptLogin();
	}
}
