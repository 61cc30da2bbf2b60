/*
 * Single-picture upload callback: on success it stores the returned url on the activity and passes
 * it to the page through two script calls. Failures are ignored.
 */
package cyrabex.wxshop.activity.menu;

import android.content.Context;
import android.os.Bundle;

import cyrabex.wxshop.callback.BaseCallback;

class PictureUrlCallback extends BaseCallback {

	PictureUrlCallback(PublishActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onFailed(Bundle param) {
	}

	@Override
	public void onSuccess(Bundle param) {
		activity.pictureUrl = param.getString("url");
		// A missing or empty url stops here, so the page is never told that an upload started.
		if (activity.pictureUrl == null || activity.pictureUrl.equals("")) {
			return;
		}

		activity.webView.loadUrl("javascript:iosUploadStart(1)");
		activity.webView.loadUrl("javascript:iosCamera('" + activity.pictureUrl + "')");
	}
	
	final PublishActivity activity;
}
