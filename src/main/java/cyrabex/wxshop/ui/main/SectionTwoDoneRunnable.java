package cyrabex.wxshop.ui.main;

/**
 * Hides section two on the UI thread.
 */
final class SectionTwoDoneRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;

	SectionTwoDoneRunnable(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		// Only delegates. Posting the runnable decides which thread runs it.
		RegularUsersGuideActivity_.callSectionTwo_done(activity);
	}
}
