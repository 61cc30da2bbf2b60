package cyrabex.wxshop.ui.main;

/**
 * Shows the star of section two on the UI thread.
 */
final class SectionTwoShowStarRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;

	SectionTwoShowStarRunnable(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		// Only delegates. Posting the runnable decides which thread runs it.
		RegularUsersGuideActivity_.callSectionTwo_showStar(activity);
	}
}
