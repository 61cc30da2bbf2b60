package cyrabex.wxshop.ui.main;

/**
 * Shows the eye of section two on the UI thread.
 */
final class ay implements Runnable {

	final RegularUsersGuideActivity_ activity;

	ay(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		RegularUsersGuideActivity_.access$4(activity);
	}
}
