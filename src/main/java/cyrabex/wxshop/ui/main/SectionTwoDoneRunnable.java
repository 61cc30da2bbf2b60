package cyrabex.wxshop.ui.main;

/**
 * Hides section two on the UI thread.
 */
final class aj implements Runnable {

	final RegularUsersGuideActivity_ activity;

	aj(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		RegularUsersGuideActivity_.access$10(activity);
	}
}
