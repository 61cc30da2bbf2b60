package cyrabex.wxshop.ui.main;

/**
 * Fades the section-one text in or out on the UI thread.
 */
final class SectionOneShowTextRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;
	final boolean show;

	SectionOneShowTextRunnable(RegularUsersGuideActivity_ activity, boolean show) {
		this.activity = activity;
		// show is stored when the runnable is built, so fade-in and fade-out runnables can be
		// queued side by side.
		this.show = show;
	}

	public final void run() {
		RegularUsersGuideActivity_.callSectionOne_showText(activity, show);
	}
}
