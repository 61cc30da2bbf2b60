package cyrabex.wxshop.ui.main;

/**
 * Shows section one and slides its cat in on the UI thread.
 */
final class ax implements Runnable {

	final RegularUsersGuideActivity_ activity;

	ax(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		RegularUsersGuideActivity_.access$3(activity);
	}
}
