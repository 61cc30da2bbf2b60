/*
 * Callback for the forum's multi-image upload tasks: a task that ends unsuccessfully with no
 * return URL is requested again, reusing this callback, so each later failure is handled the same
 * way.
 */
package cyrabex.wxshop.activity.menu;

import android.content.Context;
import android.os.Bundle;

import cyrabex.wxshop.callback.UploadCallback;
import cyrabex.wxshop.netImpl.UploadPicMulImpl;

class UploadRetryCallback extends UploadCallback {
	
	@Override
	public void onFailed(Bundle resultData) {
		
	}

	@Override
	public void onSuccess(Bundle resultData) {
		
	}

	@Override
	public void onFinish(boolean isSuccess, UploadPicMulImpl task) {
		if (!isSuccess) {
			String url = task.getReturnURL();
			// retry only when no url came back
			if (url == null || url.equals("")) {
				task.request(null, this);
			}
		}
	}

	UploadRetryCallback(ForumActivity activity, Context context, UploadPicMulImpl task) {
		super(context, task);
		this.activity = activity;
	}

	final ForumActivity activity;
}
