package cyrabex.wxshop.ui.main;

/**
 * Hides the section-three image on the UI thread.
 */
final class al implements Runnable {

	final RegularUsersGuideActivity_ activity;

	al(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		RegularUsersGuideActivity_.access$12(activity);
	}
}
