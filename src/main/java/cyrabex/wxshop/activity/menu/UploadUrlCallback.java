/*
 * Callback for ForumActivity's single-photo upload: on success it stores the returned "url" in the
 * activity and, when that is non-empty, passes it to the page's getuploadimg function.
 */
package cyrabex.wxshop.activity.menu;

import android.content.Context;
import android.os.Bundle;

import cyrabex.wxshop.callback.BaseCallback;

class UploadUrlCallback extends BaseCallback {

	@Override
	public void onFailed(Bundle resultData) {

	}

	final ForumActivity activity;

	public void onSuccess(Bundle resultData) {
		activity.uploadUrl = resultData.getString("url");
		// A null or empty url is still stored but leaves the page untouched.
		if (activity.uploadUrl != null && !activity.uploadUrl.equals("")) 
		{
			activity.webView.loadUrl("javascript:getuploadimg('"
					+ activity.uploadUrl + "')");
		}
	}

	UploadUrlCallback(ForumActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
}
