package cyrabex.wxshop.activity.menu;

import android.view.View;

/**
 * Load-more button; the page number advances only while sRefreshing is false.
 */
final class ManageShopMoreClickListener implements View.OnClickListener {
	ManageShopMoreClickListener(ManageShopNTActivity manageshopntactivity) {
		super();
		activity = manageshopntactivity;
	}

	@Override
	public final void onClick(View v) {
		if (!ManageShopNTActivity.sRefreshing) {
			ManageShopNTActivity manageshopntactivity = activity;
			// loadMore still runs when sRefreshing is true, but the page number stays the same.
			manageshopntactivity.page = 1 + manageshopntactivity.page;
		}
		activity.loadMore();
	}

	final ManageShopNTActivity activity;
}
