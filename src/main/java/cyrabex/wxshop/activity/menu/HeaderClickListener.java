package cyrabex.wxshop.activity.menu;

import android.content.Context;
import android.view.View;

import cyrabex.wxshop.activity.ShopHeaderPhotoPickerActivity_;

/**
 * The shop header: the new-picture badge is cleared and the header picture picker opens.
 */
final class HeaderClickListener implements View.OnClickListener {
	final ManageShopNTActivity activity;

	HeaderClickListener(ManageShopNTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// commit writes synchronously, so the badge flag is stored before the picker opens.
		activity.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("header_img_isnew", false).commit();
		// It is started without a request code, so no result returns here.
		ShopHeaderPhotoPickerActivity_.builder(activity).start();
	}
}
