package cyrabex.wxshop.activity.menu;

import android.os.Handler;
import android.os.Message;

import cyrabex.wxshop.R;
import cyrabex.wxshop.ui.ToastUtil;

class ToastHandler extends Handler {

	ToastHandler(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ToastUtil.showLongToast(activity, activity.getString(R.string.share_content_toast));
	}
	
	final PublishActivity activity;
}
