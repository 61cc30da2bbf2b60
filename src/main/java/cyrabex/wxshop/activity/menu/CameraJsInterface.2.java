package cyrabex.wxshop.activity.menu;

class CameraJsInterface {

	CameraJsInterface(PublishActivity activity) {
		this.activity = activity;
	}

	public void clickOnAndroid() {
		activity.toastHandler.post(new CameraRunnable(activity));

	}
	
	final PublishActivity activity;
}
