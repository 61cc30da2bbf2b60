/*
 * Opens ManagePreViewActivity on the user's shop page. The url extra is built from the shop id in
 * WxShopApplication.userInfo with a query that marks an app preview, and a fixed title extra goes
 * with it.
 */
package cyrabex.wxshop.activity.menu;

import android.content.Intent;
import android.view.View;

import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.activity.ManagePreViewActivity;

final class ManagePreviewClickListener implements android.view.View.OnClickListener {
	ManagePreviewClickListener(ManageShopNTActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, ManagePreViewActivity.class);
		String shop_detail_url = "http://shop.example/shop/" + WxShopApplication.userInfo.getShopId() + "?from=app_preview";
		intent.putExtra("url", shop_detail_url);
		intent.putExtra("title", "示例小店");
		activity.startActivity(intent);
	}

	final ManageShopNTActivity activity;
}
