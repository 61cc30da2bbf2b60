package cyrabex.wxshop.activity.menu;

import android.os.Handler;
import android.os.Message;

import cyrabex.wxshop.R;
import cyrabex.wxshop.ui.ToastUtil;

class ToastHandler extends Handler {

	final ForumActivity activity;

	public void handleMessage(Message msg) {
		ToastUtil.showLongToast(activity, activity.getString(R.string.not_support_camera));
	}

	ToastHandler(ForumActivity activity) {
		super();
		this.activity = activity;
	}
}
