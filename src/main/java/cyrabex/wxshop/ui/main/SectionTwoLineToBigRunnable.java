package cyrabex.wxshop.ui.main;

/**
 * Grows the white line of section two on the UI thread.
 */
final class bc implements Runnable {

	final RegularUsersGuideActivity_ activity;

	bc(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		RegularUsersGuideActivity_.access$8(activity);
	}
}
