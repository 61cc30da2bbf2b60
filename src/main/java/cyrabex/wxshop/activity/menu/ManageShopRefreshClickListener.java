package cyrabex.wxshop.activity.menu;

import android.view.View;

/**
 * Refresh button; reloads the shop list.
 */
final class ManageShopRefreshClickListener implements View.OnClickListener {
	ManageShopRefreshClickListener(ManageShopNTActivity manageshopntactivity) {
		super();
		activity = manageshopntactivity;
	}

	@Override
	public final void onClick(View v) {
		activity.reload();
	}

	final ManageShopNTActivity activity;
}
