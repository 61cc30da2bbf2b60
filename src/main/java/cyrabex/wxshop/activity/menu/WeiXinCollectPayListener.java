/*
 * Starts receipt creation on click, then records the go_with analytics event after createReceipt
 * returns.
 */
package cyrabex.wxshop.activity.menu;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

final class WeiXinCollectPayListener implements View.OnClickListener {
    WeiXinCollectPayListener(WeiXinCollectMoney activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.createReceipt();
        MobclickAgent.onEvent(activity, "go_with");
    }

    final WeiXinCollectMoney activity;
}
