/*
 * Handles the receipt creation reply for WeiXinCollectMoney. A success carrying a goodid builds
 * that receipt's link and opens the send choice. Every outcome, success or failure, hides
 * progressView.
 */
package cyrabex.wxshop.activity.menu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cyrabex.wxshop.callback.BaseCallback;

/**
 * 生成收款单的回调函数.
 */
final class WeiXinReceiptCallback extends BaseCallback {
    WeiXinReceiptCallback(WeiXinCollectMoney activity, Context context, Handler handler) {
        super(context, handler);
        this.activity = activity;
    }

    @Override
    public final void onFailed(Bundle data) {
        activity.progressView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onSuccess(Bundle data) {
        // A null bundle, or a missing or empty goodid, only hides the progress view.
        if (data != null) {
            String goodid = data.getString("goodid");
            if (goodid != null && !goodid.equals("")) {
                // The link is the receipt page for that goodid; the send choice opens before the
                // progress view is hidden.
                String url = "http://shop.example/receipt/" + goodid;
                WeiXinCollectMoney.showSendChoice(activity, url);
                activity.progressView.setVisibility(View.INVISIBLE);
                return;
            }
        }
        activity.progressView.setVisibility(View.INVISIBLE);
    }

    final WeiXinCollectMoney activity;
}
