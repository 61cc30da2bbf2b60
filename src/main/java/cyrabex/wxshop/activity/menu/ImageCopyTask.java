/*
 * Worker-thread job that compresses every selected picture into the picture cache directory and
 * records the copy's path in item.smallPicPath. It then posts message 4 so that UploadHandler
 * starts the uploads on the main thread.
 */
package cyrabex.wxshop.activity.menu;

import java.io.File;

import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.photo.ImagePicker;
import cyrabex.wxshop.net.FileStorage;
import cyrabex.wxshop.selectpic.ImageItem;

class ImageCopyTask implements Runnable {

	ImageCopyTask(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		for (int i = 0; i < WxShopApplication.selectedImages.size(); i++) {
			ImageItem item = WxShopApplication.selectedImages.get(i);
			if (item != null && item.imagePath != null
					&& !item.imagePath.equals("")) {
				// Keeps only the file name, so /sdcard/DCIM/a.jpg gives a.jpg, and the copy is
				// written to the cache directory followed by a.jpg.
				String name = item.imagePath.substring(item.imagePath.lastIndexOf(File.separator) + 1);
				ImagePicker
						.compressImage(
								FileStorage.getPicCacheDir() + name,
								item.imagePath,
								activity);
				item.smallPicPath = FileStorage.getPicCacheDir() + name;
			}
		}
		activity.uploadHandler
				.sendEmptyMessage(4);
	}
	
	final PublishActivity activity;
}
