package cyrabex.wxshop.activity.menu;

class CameraJsInterface {

	final ForumActivity activity;

	@SuppressWarnings("unused")
	public void clickOnAndroid() {
		activity.toastHandler.post(new ClearAndPickRunnable(this));
	}

	CameraJsInterface(ForumActivity activity) {
		super();
		this.activity = activity;
	}
}
