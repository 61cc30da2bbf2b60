package cyrabex.wxshop.activity;

import android.view.View;

final class LoginRegisterClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginRegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
