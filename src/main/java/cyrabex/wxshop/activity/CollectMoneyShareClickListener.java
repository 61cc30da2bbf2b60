package cyrabex.wxshop.activity;

import android.view.View;

/**
 * The share button (btn_share) sends the receipt to a WeChat friend again.
 */
final class CollectMoneyShareClickListener implements View.OnClickListener {

	final CollectMoneyCompleteActivity activity;

	CollectMoneyShareClickListener(CollectMoneyCompleteActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The outcome comes back to the activity's onComplete, onError or onCancel.
		activity.shareAgain();
	}
}
