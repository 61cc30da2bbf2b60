/*
 * Decides what a click on its view does from the loading flag and the goods list contents, before
 * opening the shop share dialog.
 */
package cyrabex.wxshop.activity.menu;

import android.view.View;

import cyrabex.wxshop.ui.ToastUtil;

/**
 * Share-shop button; checks that goods are loaded before sharing.
 */
final class ManageShopShareClickListener implements View.OnClickListener {
	ManageShopShareClickListener(ManageShopNTActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// An empty or null list shows a loading toast while a load is running and an empty-shop
		// toast otherwise; any goods present open the dialog.
		if (activity.loading && (ManageShopNTActivity.goodsList == null || ManageShopNTActivity.goodsList.isEmpty())) {
			ToastUtil.showLongToast(activity, "正在加载...");
		} else if (ManageShopNTActivity.goodsList == null || ManageShopNTActivity.goodsList.isEmpty()) {
			ToastUtil.showLongToast(activity, "亲，店铺里面空空如也，先发布个商品再分享吧");
		} else {
			ManageShopNTActivity.callShowShopShareDialog(activity);
		}
	}

	final ManageShopNTActivity activity;
}
