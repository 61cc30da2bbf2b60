package cyrabex.wxshop.ui.main;

/**
 * Rotates the four section-four pieces out on the UI thread.
 */
final class SectionFourIvoutRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;

	SectionFourIvoutRunnable(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		// Only delegates. Posting the runnable decides which thread runs it.
		RegularUsersGuideActivity_.callSectionFour_ivout(activity);
	}
}
