/*
 * Runs on a background thread started by ForumActivity: it compresses each selected image into
 * FileStorage's directory, records the copy in smallPicPath, then sends message 4 so UiHandler
 * starts the uploads.
 */
package cyrabex.wxshop.activity.menu;

import java.io.File;

import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.photo.ImagePicker;
import cyrabex.wxshop.net.FileStorage;
import cyrabex.wxshop.selectpic.ImageItem;

class ImageSaveRunnable implements Runnable {

	final ForumActivity activity;

	public void run() {
		for (int i = 0; i < WxShopApplication.selectedImages.size(); i++) {
			ImageItem item = WxShopApplication.selectedImages.get(i);

			// Items with no path are skipped and get no compressed copy, so clearSelectedPics has
			// nothing to delete for them.
			if (item != null && item.imagePath != null
					&& !item.imagePath.equals("")) {
				// The substring keeps the leading separator, so "/sdcard/DCIM/a.jpg" gives
				// "/a.jpg" and the copy lands at the storage directory plus "/a.jpg".
				String bitmapFileName = item.imagePath.substring(item.imagePath
						.lastIndexOf(File.separator));
				String newPath = FileStorage.getDirectory()
						+ bitmapFileName;
				ImagePicker.compressImage(newPath, item.imagePath,
						activity);
				item.smallPicPath = FileStorage.getDirectory()
						 + bitmapFileName;

			}
		}
		activity.uploadHandler.sendEmptyMessage(4);
	}

	ImageSaveRunnable(ForumActivity activity) {
		super();
		this.activity = activity;
	}
}
