package cyrabex.wxshop.ui.main;

/**
 * Raises the section-four cat on the UI thread.
 */
final class aw implements Runnable {

	final RegularUsersGuideActivity_ activity;

	aw(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		RegularUsersGuideActivity_.access$2(activity);
	}
}
