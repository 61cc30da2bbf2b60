package cyrabex.wxshop.activity;

import android.os.Handler;
import android.os.Message;

import cyrabex.wxshop.R;
import cyrabex.wxshop.ui.ToastUtil;

/**
 * Tells the user, before a share starts, that WeChat is being opened.
 */
final class ShareStartHandler extends Handler {
    final ShareGuideActivity activity;

    ShareStartHandler(ShareGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message shows this same toast, whatever its what or content holds.
        ToastUtil.showShortToast(activity, activity.getString(R.string.moments_installed_no_timeline));
    }
}
