package cyrabex.wxshop.ui.main;

/**
 * Moves the section-four cat out on the UI thread.
 */
final class ba implements Runnable {

	final RegularUsersGuideActivity_ activity;

	ba(RegularUsersGuideActivity_ activity) {
		this.activity = activity;
	}

	public final void run() {
		RegularUsersGuideActivity_.access$6(activity);
	}
}
