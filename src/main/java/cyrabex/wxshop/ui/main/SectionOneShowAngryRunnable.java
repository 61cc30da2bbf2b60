package cyrabex.wxshop.ui.main;

import android.view.View;

/**
 * Shows one angry mark of section one on the UI thread.
 */
final class SectionOneShowAngryRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;
	final View v;

	SectionOneShowAngryRunnable(RegularUsersGuideActivity_ activity, View v) {
		this.activity = activity;
		// v is stored when the runnable is built, so each posted runnable shows its own mark.
		this.v = v;
	}

	public final void run() {
		RegularUsersGuideActivity_.callSectionOne_showAngry(activity, v);
	}
}
