/*
 * Per-task callback whose only action is a retry: a task that finishes unsuccessfully with no
 * returned url is requested again with this same callback.
 */
package cyrabex.wxshop.activity.menu;

import android.content.Context;
import android.os.Bundle;

import cyrabex.wxshop.callback.UploadCallback;
import cyrabex.wxshop.netImpl.UploadPicMulImpl;

class UploadPicCallback extends UploadCallback {

	UploadPicCallback(PublishActivity activity, Context context, UploadPicMulImpl task) {
		super(context, task);
		this.activity = activity;
	}

	@Override
	public void onFinish(boolean status, UploadPicMulImpl task) {
		if (!status) {
			String url = task.getReturnURL();
			if (url == null || url.equals("")) {
				task.request(null, this);
			}
		}
	}

	/**
	 * Left empty; the batch result is collected by UploadHandler from the tasks themselves.
	 */
	@Override
	public void onSuccess(Bundle param) {
	}

	@Override
	public void onFailed(Bundle param) {
	}
	
	final PublishActivity activity;
}
