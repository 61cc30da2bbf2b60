package cyrabex.wxshop.activity.menu;

import android.view.View;

/**
 * The shop's avatar opens the shop info screen.
 */
final class AvatarClickListener implements View.OnClickListener {
	final ManageShopNTActivity activity;

	AvatarClickListener(ManageShopNTActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// This only forwards the click. The screen opened and its result are up to openShopInfo.
		activity.openShopInfo();
	}
}
