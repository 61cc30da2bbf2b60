/*
 * Handles the choice made in a goods share menu, given by position 0 to 3; other positions do
 * nothing. Positions 0 and 1 post message 1 to the activity's uiHandler and pass the goods to the
 * activity's Moments or WeChat share helpers. Position 2 opens ShareActivity and position 3 copies
 * the goods link. Each choice also records its own analytics event.
 */
package cyrabex.wxshop.activity.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.analytics.MobclickAgent;

import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.activity.CopyUrlGuideActivity_;
import cyrabex.wxshop.activity.share.ShareActivity;
import cyrabex.wxshop.beans.GoodsBean;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.OptionCallback;
import cyrabex.wxshop.ui.ToastUtil;

final class GoodsShareListener implements OptionCallback {
    GoodsShareListener(ManageShopNTActivity activity, GoodsBean goods) {
        super();
        this.activity = activity;
        this.goods = goods;
    }

    /* Methods of interface OptionCallback. */
    @Override
    public final void onClick(int position) {
        switch (position) {
        case 0:
            activity.uiHandler.sendEmptyMessage(1);
            MobclickAgent.onEvent(activity, "share_goods_circle");
            ManageShopNTActivity.callShareGoodsToMoments(activity, goods);
            return;
        case 1:
            activity.uiHandler.sendEmptyMessage(1);
            MobclickAgent.onEvent(activity, "share_goods_friend");
            ManageShopNTActivity.callShareGoodsToWechat(activity, goods);
            return;
        case 2:
            MobclickAgent.onEvent(activity, "share_goods_onkey");
            // Share data of kind single_item is built from the activity's selectedGoods and left
            // in the static shareBean before ShareActivity starts.
            WxShopApplication.shareBean = activity.createShareData("single_item", activity.selectedGoods);
            activity.startActivity(new Intent(activity, ShareActivity.class));
            return;
        case 3:
            // The copy_isnew flag in the config preferences defaults to true, so the first copy
            // opens the guide screen and stores false; later copies show a toast instead. The item
            // link, built from the goods id, is copied in both cases.
            if (activity.getSharedPreferences("config", Context.MODE_PRIVATE).getBoolean("copy_isnew", true)) {
                CopyUrlGuideActivity_.intent(activity).start();
                SharedPreferences.Editor editor = activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
                editor.putBoolean("copy_isnew", false);
                editor.commit();
            } else {
                ToastUtil.showShortToast(activity, "链接复制成功");
            }
            AppUtils.copyToClipboard(activity, "http://shop.example/item_detail/" + goods.getGoodsId());
            MobclickAgent.onEvent(activity, "CLICK_SHOP_MAN_GOODS_COPY_LINK");
            return;
        }
    }

    final ManageShopNTActivity activity;
    private final GoodsBean goods;
}
