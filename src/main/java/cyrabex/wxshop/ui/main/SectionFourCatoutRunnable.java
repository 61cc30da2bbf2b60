package cyrabex.wxshop.ui.main;

/**
 * Moves the section-four cat out on the UI thread.
 */
final class SectionFourCatoutRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;

	SectionFourCatoutRunnable(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		// Only delegates. Posting the runnable decides which thread runs it.
		RegularUsersGuideActivity_.callSectionFour_catout(activity);
	}
}
