package cyrabex.wxshop.ui.main;

/**
 * Sets the background image on the UI thread.
 */
final class SetBgRunnable implements Runnable {

	final RegularUsersGuideActivity_ activity;
	final int res;

	SetBgRunnable(RegularUsersGuideActivity_ activity, int res) {
		this.activity = activity;
		this.res = res;
	}

	public final void run() {
		// res is stored when the runnable is built, so the value at posting time is the one used.
		RegularUsersGuideActivity_.callSetBg(activity, res);
	}
}
