package cyrabex.wxshop.ui.main;

/**
 * Shows section four and rocks its pieces on the UI thread.
 */
final class SectionFourRockImgRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;

	SectionFourRockImgRunnable(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		// Only delegates. Posting the runnable decides which thread runs it.
		RegularUsersGuideActivity_.callSectionFour_rockImg(activity);
	}
}
