/*
 * Main-thread handler that drives the multi-picture upload. Message 4 comes from ImageCopyTask
 * after compression, and every task it creates is added to activity.uploadTasks. Message 5 is
 * checked against that list: until every task has ended nothing happens, and after that the
 * successful urls go to the page.
 */
package cyrabex.wxshop.activity.menu;

import android.os.Handler;
import android.os.Message;

import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.netImpl.UploadPicMul4QniuImpl;
import cyrabex.wxshop.netImpl.UploadPicMulImpl;
import cyrabex.wxshop.selectpic.ImageItem;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.Logger;

class UploadHandler extends Handler {

	UploadHandler(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// pictures compressed: start one upload per picture
		case 4: {
			// A single token is fetched for the batch and shared by every task.
			String uptoken = AppUtils.getUploadToken();
			for (int i = 0; i < WxShopApplication.selectedImages.size(); i++) {
				final ImageItem item = WxShopApplication.selectedImages.get(i);

				Logger.logInfo("use qiniu:" + WxShopApplication.session.useQiniu
						+ WxShopApplication.session.qiniuInfo);

				UploadPicMulImpl uploadtask = null;
				if (WxShopApplication.session.useQiniu) {
					// Only this variant gets the picture index i and the token.
					uploadtask = new UploadPicMul4QniuImpl(
							activity, item, activity.uploadHandler, i,
							uptoken);
				} else {
					uploadtask = new UploadPicMulImpl(activity, item,
							activity.uploadHandler);
				}
				// Added before request starts, so the case 5 check already counts this task.
				activity.uploadTasks.add(uploadtask);
				uploadtask.request(null, new UploadPicCallback(activity, activity, uploadtask));


			}
		}
			break;
		// an upload ended: once all have, pass the successful urls to the page
		case 5: {
			boolean isEnd = true;
			for (int i = 0; i < activity.uploadTasks.size(); i++) {
				if (!activity.uploadTasks.get(i).isUploadEnd()) {
					isEnd = false;
					break;
				}
			}
			if (isEnd) {
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < activity.uploadTasks.size(); i++) {
					UploadPicMulImpl task = activity.uploadTasks.get(i);
					if (task.isUploadSuccess()) {
						String url = task.getReturnURL();
						builder.append(url).append(",");						
					}
				}
				// The trailing comma is dropped, so urls a and b give a,b. With no success rel
				// stays null, the page is not called, and the selection and tasks are kept.
				String rel = null;
				if (builder.length() > 0) {
					rel = builder.toString().substring(0,
							builder.length() - 1);
				}
				if (rel != null) {
					Logger.logInfo("urls:" + rel);
					activity.webView.loadUrl("javascript:iosCamera('" + rel + "')");
					activity.clearPicItems();
				}
			}
		}
			break;
		}
	}
	
	final PublishActivity activity;
}
