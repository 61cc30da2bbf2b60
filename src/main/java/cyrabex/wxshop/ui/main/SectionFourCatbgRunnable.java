package cyrabex.wxshop.ui.main;

/**
 * Shows the next section-four cat image on the UI thread.
 */
final class ah implements Runnable {

	final RegularUsersGuideActivity_ activity;
	final int res;

	ah(RegularUsersGuideActivity_ activity, int res) {
		this.activity = activity;
		this.res = res;
	}

	public final void run() {
		RegularUsersGuideActivity_.access$0(activity, res);
	}
}
