/*
 * Resets the shared picture selection and the activity's upload task list, then prepares picker
 * storage and opens the picker's source dialog.
 */
package cyrabex.wxshop.activity.menu;

import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.photo.ImagePicker;

class CameraRunnable implements Runnable {

	CameraRunnable(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		WxShopApplication.selectedImages.clear();
		activity.uploadTasks.clear();
		ImagePicker.getInstance().initStorage(activity);
		ImagePicker.getInstance().showSourceDialog(3);
	}
	
	final PublishActivity activity;
}
