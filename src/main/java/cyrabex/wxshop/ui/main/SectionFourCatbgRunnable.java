package cyrabex.wxshop.ui.main;

/**
 * Shows the next section-four cat image on the UI thread.
 */
final class SectionFourCatbgRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;
	final int res;

	SectionFourCatbgRunnable(RegularUsersGuideActivity_ activity, int res) {
		this.activity = activity;
		// res is stored when the runnable is built, so run uses that value even if the caller
		// moves on.
		this.res = res;
	}

	public final void run() {
		RegularUsersGuideActivity_.callSectionFour_catbg(activity, res);
	}
}
