package cyrabex.wxshop.ui.main;

/**
 * Swaps section one for section two on the UI thread.
 */
final class SectionTwoPreRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;

	SectionTwoPreRunnable(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		// Only delegates. Posting the runnable decides which thread runs it.
		RegularUsersGuideActivity_.callSectionTwo_pre(activity);
	}
}
