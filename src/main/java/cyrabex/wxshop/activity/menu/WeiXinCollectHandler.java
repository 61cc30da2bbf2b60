/*
 * Handles messages for the WeiXinCollectMoney screen by their what code. Code 67 hides
 * progressView, 2 shows an SMS-copied toast, and any other code shows the collect_money_failed
 * string.
 */
package cyrabex.wxshop.activity.menu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cyrabex.wxshop.R;
import cyrabex.wxshop.ui.ToastUtil;

final class WeiXinCollectHandler extends Handler {
    WeiXinCollectHandler(WeiXinCollectMoney activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 67) {
            // With no progressView, message 67 does nothing at all, not even a toast.
            if (activity.progressView != null) {
                // Invisible, the view keeps its layout space.
                activity.progressView.setVisibility(View.INVISIBLE);
                return;
            }
        } else if (msg.what == 2) {
            ToastUtil.showLongToast(activity, "短信内容已复制");
            return;
        } else {
            ToastUtil.showLongToast(activity, activity.getString(R.string.collect_money_failed));
        }
    }

    final WeiXinCollectMoney activity;
}
