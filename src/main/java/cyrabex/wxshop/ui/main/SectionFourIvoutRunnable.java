package cyrabex.wxshop.ui.main;

/**
 * Rotates the four section-four pieces out on the UI thread.
 */
final class ak implements Runnable {

	final RegularUsersGuideActivity_ activity;

	ak(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		RegularUsersGuideActivity_.access$11(activity);
	}
}
