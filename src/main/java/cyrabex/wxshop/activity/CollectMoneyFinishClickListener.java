/*
 * Finishes the receipt screen it holds on any click, without setting a result first.
 */
package cyrabex.wxshop.activity;

import android.view.View;

/**
 * The back button (tv_back) closes the screen.
 */
final class CollectMoneyFinishClickListener implements View.OnClickListener {

	final CollectMoneyCompleteActivity activity;

	CollectMoneyFinishClickListener(CollectMoneyCompleteActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
