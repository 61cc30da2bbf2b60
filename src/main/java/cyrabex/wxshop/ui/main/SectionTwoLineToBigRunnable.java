package cyrabex.wxshop.ui.main;

/**
 * Grows the white line of section two on the UI thread.
 */
final class SectionTwoLineToBigRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;

	SectionTwoLineToBigRunnable(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		// Only delegates. Posting the runnable decides which thread runs it.
		RegularUsersGuideActivity_.callSectionTwo_lineToBig(activity);
	}
}
