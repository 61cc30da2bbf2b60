package cyrabex.wxshop.ui.main;

/**
 * Shows the eye of section two on the UI thread.
 */
final class SectionTwoShowEyeRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;

	SectionTwoShowEyeRunnable(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		// Only delegates. Posting the runnable decides which thread runs it.
		RegularUsersGuideActivity_.callSectionTwo_showEye(activity);
	}
}
