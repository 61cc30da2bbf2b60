package cyrabex.wxshop.activity;

import android.view.View;

/**
 * Before any code was sent, a tap on the code field does nothing.
 */
final class CodeInputClickListener implements View.OnClickListener {

	final RegStep1Activity activity;

	CodeInputClickListener(RegStep1Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// After a code was sent, a tap on the code field offers to send it again or to get help.
		if (activity.sendCount > 0) {
			RegStep1Activity.showVerifyCodeOptions(activity);
		}
	}
}
