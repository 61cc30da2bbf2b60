package cyrabex.wxshop.ui.main;

/**
 * Shows or hides the section-four flash on the UI thread.
 */
final class SectionFourFlashRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;
	final int i;

	SectionFourFlashRunnable(RegularUsersGuideActivity_ activity, int i) {
		this.activity = activity;
		// i is stored when the runnable is built, so the value at posting time is the one used.
		this.i = i;
	}

	public final void run() {
		RegularUsersGuideActivity_.callSectionFour_flash(activity, i);
	}
}
