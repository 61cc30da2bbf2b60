package cyrabex.wxshop.ui.main;

import android.view.View;

/**
 * Shows one angry mark of section one on the UI thread.
 */
final class ao implements Runnable {

	final RegularUsersGuideActivity_ activity;
	final View v;

	ao(RegularUsersGuideActivity_ activity, View v) {
		this.activity = activity;
		this.v = v;
	}

	public final void run() {
		RegularUsersGuideActivity_.access$15(activity, v);
	}
}
