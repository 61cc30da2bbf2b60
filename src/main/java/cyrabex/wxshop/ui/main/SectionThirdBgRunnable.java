package cyrabex.wxshop.ui.main;

/**
 * Shows a section-three image on the UI thread.
 */
final class bb implements Runnable {

	final RegularUsersGuideActivity_ activity;
	final int res;

	bb(RegularUsersGuideActivity_ activity, int res) {
		this.activity = activity;
		this.res = res;
	}

	public final void run() {
		RegularUsersGuideActivity_.access$7(activity, res);
	}
}
