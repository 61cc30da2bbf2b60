/*
 * A click on the get-code button asks the registration screen to request a verify code.
 */
package cyrabex.wxshop.activity;

import android.view.View;

final class GetCodeClickListener implements View.OnClickListener {

	final RegStep1Activity activity;

	GetCodeClickListener(RegStep1Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.requestVerifyCode();
	}
}
