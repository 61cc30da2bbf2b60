/*
 * Forwards any click on its view to onCreateClicked of the held ManageShopNTActivity_.
 */
package cyrabex.wxshop.activity.menu;

import android.view.View;

final class ManageShopCreateClickListener implements View.OnClickListener {
	ManageShopCreateClickListener(ManageShopNTActivity_ activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onCreateClicked();
	}

	final ManageShopNTActivity_ activity;
}
