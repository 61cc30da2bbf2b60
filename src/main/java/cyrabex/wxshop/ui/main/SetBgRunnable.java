package cyrabex.wxshop.ui.main;

/**
 * Sets the background image on the UI thread.
 */
final class aq implements Runnable {

	final RegularUsersGuideActivity_ activity;
	final int res;

	aq(RegularUsersGuideActivity_ activity, int res) {
		this.activity = activity;
		this.res = res;
	}

	public final void run() {
		RegularUsersGuideActivity_.access$17(activity, res);
	}
}
