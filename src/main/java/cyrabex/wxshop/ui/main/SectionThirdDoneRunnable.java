package cyrabex.wxshop.ui.main;

/**
 * Hides the section-three image on the UI thread.
 */
final class SectionThirdDoneRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;

	SectionThirdDoneRunnable(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		// Only delegates. Posting the runnable decides which thread runs it.
		RegularUsersGuideActivity_.callSectionThird_done(activity);
	}
}
