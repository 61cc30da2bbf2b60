package cyrabex.wxshop.activity.menu;

import android.content.Intent;
import android.view.View;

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
		activity.getSharedPreferences("config", 0).edit().putBoolean("header_img_isnew", false).commit();
		// the picker belongs to the shop header pictures' screens (by name until its builder is here)
		activity.startActivity(new Intent().setClassName(activity, "cyrabex.wxshop.activity.ShopHeaderPhotoPickerActivity_"));
	}
}
