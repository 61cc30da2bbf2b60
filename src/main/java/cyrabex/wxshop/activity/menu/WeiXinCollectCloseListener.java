/*
 * Closes the WeiXinCollectMoney screen by finishing the activity when its view is clicked.
 */
package cyrabex.wxshop.activity.menu;

import android.view.View;

/*
 * 生成收款单界面关闭按钮.
 */
final class WeiXinCollectCloseListener implements View.OnClickListener {
    WeiXinCollectCloseListener(WeiXinCollectMoney activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    final WeiXinCollectMoney activity;
}
