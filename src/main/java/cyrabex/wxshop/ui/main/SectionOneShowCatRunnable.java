package cyrabex.wxshop.ui.main;

/**
 * Shows section one and slides its cat in on the UI thread.
 */
final class SectionOneShowCatRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;

	SectionOneShowCatRunnable(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		// Only delegates. Posting the runnable decides which thread runs it.
		RegularUsersGuideActivity_.callSectionOne_showCat(activity);
	}
}
