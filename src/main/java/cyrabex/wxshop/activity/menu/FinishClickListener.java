/*
 * Click handler for the forum screen's back button that finishes the ForumActivity it holds.
 */
package cyrabex.wxshop.activity.menu;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {

	final ForumActivity activity;

	public void onClick(View v) {
		activity.finish();
	}

	FinishClickListener(ForumActivity activity) {
		this.activity = activity;
	}
}
