/*
 * Runs on the forum's handler thread: it empties the shared selected-image list and the forum's
 * upload tasks, then sets ImagePicker's storage for the forum activity and opens its source
 * dialog.
 */
package cyrabex.wxshop.activity.menu;

import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.photo.ImagePicker;

class ClearAndPickRunnable implements Runnable {

	final CameraJsInterface jsInterface;

	public void run() {
		WxShopApplication.selectedImages.clear();
		jsInterface.activity.uploadTasks.clear();
		ImagePicker.getInstance().initStorage(jsInterface.activity);
		ImagePicker.getInstance().showSourceDialog(3);
	}

	ClearAndPickRunnable(CameraJsInterface jsInterface) {
		super();
		this.jsInterface = jsInterface;
	}
}
