package cyrabex.wxshop.ui.main;

/**
 * Sets RESULT_OK and finishes, on the UI thread.
 */
final class SectionFourDoneRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;

	SectionFourDoneRunnable(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		// Only delegates. The result and finish happen in the static caller.
		RegularUsersGuideActivity_.callSectionFour_done(activity);
	}
}
