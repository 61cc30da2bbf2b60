package cyrabex.wxshop.ui.main;

/**
 * Shows section four and rocks its pieces on the UI thread.
 */
final class am implements Runnable {

	final RegularUsersGuideActivity_ activity;

	am(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		RegularUsersGuideActivity_.access$13(activity);
	}
}
