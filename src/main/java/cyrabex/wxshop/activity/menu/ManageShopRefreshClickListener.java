/*
 * Reloads the goods list through the activity's reload whenever its view is clicked.
 */
package cyrabex.wxshop.activity.menu;

import android.view.View;

final class ManageShopRefreshClickListener implements View.OnClickListener {
	ManageShopRefreshClickListener(ManageShopNTActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.reload();
	}

	final ManageShopNTActivity activity;
}
