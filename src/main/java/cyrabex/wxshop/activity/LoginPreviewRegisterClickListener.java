/*
 * Opens the first registration step, RegStep1Activity, and keeps the start screen beneath it.
 */
package cyrabex.wxshop.activity;

import android.content.Intent;
import android.view.View;

final class LoginPreviewRegisterClickListener implements View.OnClickListener {

	final LoginPreviewActivity activity;

	LoginPreviewRegisterClickListener(LoginPreviewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, RegStep1Activity.class));
	}
}
