package cyrabex.wxshop.activity;

import android.view.View;

/**
 * Sits on the SMS button (btn_smg): sends the receipt by SMS again.
 */
final class CollectMoneySmsClickListener implements View.OnClickListener {

	final CollectMoneyCompleteActivity activity;

	CollectMoneySmsClickListener(CollectMoneyCompleteActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Uses the same text as the WeChat share, so both carry the link.
		activity.sendSmsAgain();
	}
}
