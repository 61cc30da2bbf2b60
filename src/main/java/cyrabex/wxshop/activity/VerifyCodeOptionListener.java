/*
 * Handles a tap in RegStep1Activity's verify-code options: index 0 requests the code again, index
 * 1 opens HelpActivity, any other index does nothing.
 */
package cyrabex.wxshop.activity;

import android.content.Intent;

import cyrabex.wxshop.activity.help.HelpActivity;
import cyrabex.wxshop.ui.OptionCallback;

/**
 * The verify code options: 0 sends the code again, 1 opens the help.
 */
final class VerifyCodeOptionListener implements OptionCallback {

	final RegStep1Activity activity;

	VerifyCodeOptionListener(RegStep1Activity activity) {
		this.activity = activity;
	}

	public final void onClick(int index) {
		if (index == 0) {
			activity.requestVerifyCode();
		} else if (index == 1) {
			activity.startActivity(new Intent(activity, HelpActivity.class));
		}
	}
}
