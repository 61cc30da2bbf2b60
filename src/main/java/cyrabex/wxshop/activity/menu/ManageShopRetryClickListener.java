/*
 * Calls the activity's reload on click, the same action as ManageShopRefreshClickListener.
 */
package cyrabex.wxshop.activity.menu;

import android.view.View;

final class ManageShopRetryClickListener implements View.OnClickListener {
	ManageShopRetryClickListener(ManageShopNTActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.reload();
	}

	final ManageShopNTActivity activity;
}
