/*
 * Handles the choice made in the shop share menu, given by position 0 to 3; other positions do
 * nothing. Positions 0 and 1 post message 1 to uiHandler and call the activity's Moments or WeChat
 * shop share helpers. Position 2 opens ShareActivity and position 3 copies the shop link. Each
 * choice records its own analytics event.
 */
package cyrabex.wxshop.activity.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;

import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.activity.CopyUrlGuideActivity_;
import cyrabex.wxshop.activity.share.ShareActivity;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.OptionCallback;
import cyrabex.wxshop.ui.ToastUtil;

/**
 * 分享回调事件.
 */
final class ManageShopShareListener implements OptionCallback {
    ManageShopShareListener(ManageShopNTActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(int position) {
        switch (position) {
        case 0:
            MobclickAgent.onEvent(activity, "share_shop_circle_manage");
            activity.uiHandler.sendEmptyMessage(1);
            ManageShopNTActivity.callShareShopToMoments(activity);
            return;
        case 1:
            activity.uiHandler.sendEmptyMessage(1);
            MobclickAgent.onEvent(activity, "share_shop_wechatfriend_manage");
            ManageShopNTActivity.callShareShopToWechat(activity);
            return;
        case 2:
            MobclickAgent.onEvent(activity, "share_shop_onekey_manage");
            // Share data of kind shop carries no goods, so null is passed for it.
            WxShopApplication.shareBean = activity.createShareData("shop", null);
            activity.startActivity(new Intent(activity, ShareActivity.class));
            return;
        case 3:
            // The copy_isnew flag is the same key GoodsShareListener uses, so the first copy from
            // either menu shows the guide once for both.
            if (activity.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("copy_isnew", true)) {
                CopyUrlGuideActivity_.intent(activity).start();
                SharedPreferences.Editor editor = activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                editor.putBoolean("copy_isnew", false);
                editor.commit();
            } else {
                ToastUtil.showShortToast(activity, "链接复制成功");
            }
            // The copied link is the shop page built from the shop id in userInfo.
            AppUtils.copyToClipboard(activity, "http://shop.example/shop/" + WxShopApplication.userInfo.getShopId());
            MobclickAgent.onEvent(activity, "CLICK_SHOP_MAN_SHOPCOPY");
            return;
        }
    }

    final ManageShopNTActivity activity;
}
