package cyrabex.wxshop.ui.main;

/**
 * Swaps section one for section two on the UI thread.
 */
final class an implements Runnable {

	final RegularUsersGuideActivity_ activity;

	an(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		RegularUsersGuideActivity_.access$14(activity);
	}
}
