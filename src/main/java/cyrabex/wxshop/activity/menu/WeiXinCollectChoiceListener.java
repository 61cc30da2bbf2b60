/*
 * Sends the held share text by the channel picked in an option menu. Position 0 shares it to
 * WeChat, 1 sends it by SMS, 2 only records a cancel event, and any other position does nothing.
 * Each of the first three positions logs its own analytics event.
 */
package cyrabex.wxshop.activity.menu;

import com.umeng.analytics.MobclickAgent;

import cyrabex.wxshop.ui.OptionCallback;

final class WeiXinCollectChoiceListener implements OptionCallback {
    WeiXinCollectChoiceListener(WeiXinCollectMoney activity, String shareText) {
        super();
        this.activity = activity;
        sharetext = shareText;
    }

    /* Methods of interface OptionCallback. */
    @Override
    public final void onClick(int position) {
        switch (position) {
        case 0: // 微信好友
            MobclickAgent.onEvent(activity, "with_wechat");
            WeiXinCollectMoney.sendToWechat(activity, sharetext);
            break;
        case 1: // 通讯录
            MobclickAgent.onEvent(activity, "with_contacts");
            WeiXinCollectMoney.sendBySms(activity, sharetext);
            break;
        case 2:
            MobclickAgent.onEvent(activity, "receipt_cancel");
            break;
        default:
            break;
        }
    }

    final WeiXinCollectMoney activity;
    private final String sharetext;
    
}
