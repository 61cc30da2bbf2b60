package cyrabex.wxshop.ui.main;

/**
 * Sets RESULT_OK and finishes, on the UI thread.
 */
final class ap implements Runnable {

	final RegularUsersGuideActivity_ activity;

	ap(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		RegularUsersGuideActivity_.access$16(activity);
	}
}
