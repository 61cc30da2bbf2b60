package cyrabex.wxshop.ui.main;

/**
 * Raises the section-four cat on the UI thread.
 */
final class SectionFourCatUpRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;

	SectionFourCatUpRunnable(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	/**
	 * Only delegates to the static caller. Posting this runnable is what puts the call on the UI
	 * thread.
	 */
	public final void run() {
		RegularUsersGuideActivity_.callSectionFour_catUp(activity);
	}
}
