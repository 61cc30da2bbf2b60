/*
 * Handler that shows one fixed long toast for any message it receives, with the text chosen by
 * constructor: not_support_camera for ForumActivity, share_content_toast for PublishActivity.
 */
package cyrabex.wxshop.activity.menu;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cyrabex.wxshop.R;
import cyrabex.wxshop.ui.ToastUtil;

class ToastHandler extends Handler {

	final Activity activity;
	final int textId;

	/**
	 * Runnables posted with post() run themselves and do not reach this method, so posting work
	 * here shows no toast.
	 */
	public void handleMessage(Message msg) {
		ToastUtil.showLongToast(activity, activity.getString(textId));
	}

	ToastHandler(ForumActivity activity) {
		this(activity, R.string.not_support_camera);
	}

	ToastHandler(PublishActivity activity) {
		this(activity, R.string.share_content_toast);
	}

	private ToastHandler(Activity activity, int textId) {
		super();
		this.activity = activity;
		this.textId = textId;
	}
}
