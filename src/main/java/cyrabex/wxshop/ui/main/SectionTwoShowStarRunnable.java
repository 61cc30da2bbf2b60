package cyrabex.wxshop.ui.main;

/**
 * Shows the star of section two on the UI thread.
 */
final class ai implements Runnable {

	final RegularUsersGuideActivity_ activity;

	ai(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		RegularUsersGuideActivity_.access$9(activity);
	}
}
