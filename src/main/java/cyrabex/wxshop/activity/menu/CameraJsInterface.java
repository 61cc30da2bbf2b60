/*
 * Object exposed to page JavaScript whose clickOnAndroid is called off the UI thread, so it posts
 * its work to the owning activity's toastHandler to run on that handler's thread.
 */
package cyrabex.wxshop.activity.menu;

class CameraJsInterface {

	final ForumActivity activity;
	final PublishActivity publishActivity;

	@SuppressWarnings("unused")
	@android.webkit.JavascriptInterface
	public void clickOnAndroid() {
		// Only one of the two fields is set, by whichever constructor ran: a ForumActivity gets
		// ClearAndPickRunnable, otherwise PublishActivity gets CameraRunnable.
		if (activity != null) {
			activity.toastHandler.post(new ClearAndPickRunnable(this));
		} else {
			publishActivity.toastHandler.post(new CameraRunnable(publishActivity));
		}
	}

	CameraJsInterface(ForumActivity activity) {
		super();
		this.activity = activity;
		this.publishActivity = null;
	}

	CameraJsInterface(PublishActivity activity) {
		this.activity = null;
		this.publishActivity = activity;
	}
}
