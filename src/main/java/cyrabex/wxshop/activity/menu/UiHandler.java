/*
 * Handler behind the forum's multi-image upload, plus one toast for the shop management screen.
 * Message 4 comes after compression and creates one QiNiu upload task per selected image, each
 * given this handler and its index. Message 5 checks whether every task has ended and, once they
 * all have, sends the successful URLs to the page and clears the selection.
 */
package cyrabex.wxshop.activity.menu;

import android.os.Handler;
import android.os.Message;

import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.netImpl.UploadPicMul4QniuImpl;
import cyrabex.wxshop.netImpl.UploadPicMulImpl;
import cyrabex.wxshop.selectpic.ImageItem;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.Logger;
import cyrabex.wxshop.ui.ToastUtil;
import cyrabex.wxshop.view.LoadingDialog;

class UiHandler extends Handler {

	final ForumActivity activity;
	ManageShopNTActivity shopActivity;

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// the shop management screen is about to open WeChat
			ToastUtil.showShortToast(shopActivity, shopActivity.getString(R.string.moments_installed_no_timeline));
			break;
		case 5:
			boolean isEnd = true;
			// A single unfinished task leaves everything as it is; a later message 5 checks the
			// whole list again.
			for (int i = 0; i < activity.uploadTasks.size(); i++) {
				if (!activity.uploadTasks.get(i).isUploadEnd()) {
					isEnd = false;
					break;
				}
			}
			if (isEnd) {
				if (!activity.isFinishing() && activity.loadingDialog != null) {
					activity.loadingDialog.dismiss();
					activity.loadingDialog = null;
				}
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < activity.uploadTasks.size(); i++) {
					UploadPicMulImpl task = activity.uploadTasks.get(i);
					if (task.isUploadSuccess()) {
						sb.append(task.getReturnURL()).append(" ");
					}
				}
				// Successful URLs are joined with spaces and the trailing space cut off; e.g. two
				// successes give "u1 u2 " then "u1 u2". If none succeeded no script runs, but the
				// selection is still cleared.
				String urls = sb.length() > 0 ? sb.toString().substring(0,
						sb.length() - 1) : null;
				if (urls != null) {
					Logger.logInfo("urls:" + urls);
					activity.webView.loadUrl("javascript:getuploadimg('" + urls
							+ "')");
				}
				activity.clearSelectedPics();
			}
			break;
		case 4:
			// images are compressed: start uploading them
			if (!activity.isFinishing()) {
				if (activity.loadingDialog == null) {
					activity.loadingDialog = LoadingDialog.create(activity);
					activity.loadingDialog.setMessage("请稍后...");
				}
				activity.loadingDialog.show();
			}
			// One upload token is fetched and shared by every task in this batch, and each task
			// reports through its own UploadRetryCallback.
			String uploadToken = AppUtils.getUploadToken();
			for (int i = 0; i < WxShopApplication.selectedImages.size(); i++) {
				ImageItem item = WxShopApplication.selectedImages.get(i);
				UploadPicMulImpl task;
				Logger.logInfo("use qiniu:"
						+ WxShopApplication.session.currentType
						+ WxShopApplication.session.defaultType);
				task = new UploadPicMul4QniuImpl(activity, item,
						activity.uploadHandler, i,uploadToken);

				activity.uploadTasks.add(task);
				task.request(null, new UploadRetryCallback(activity, activity,
						task));

			}
			break;
		default:
			break;
		}
	}

	UiHandler(ManageShopNTActivity activity) {
		this((ForumActivity) null);
		this.shopActivity = activity;
	}

	UiHandler(ForumActivity activity) {
		super();
		this.activity = activity;
	}
}
