package cyrabex.wxshop.ui.main;

/**
 * Shows a section-three image on the UI thread.
 */
final class SectionThirdBgRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;
	final int res;

	SectionThirdBgRunnable(RegularUsersGuideActivity_ activity, int res) {
		this.activity = activity;
		// res is stored when the runnable is built, so the value at posting time is the one used.
		this.res = res;
	}

	public final void run() {
		RegularUsersGuideActivity_.callSectionThird_bg(activity, res);
	}
}
