package cyrabex.wxshop.activity.menu;

import android.view.View;

/**
 * Load-more button; the page number advances only while noMorePages is false.
 */
final class ManageShopMoreClickListener implements View.OnClickListener {
	ManageShopMoreClickListener(ManageShopNTActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!ManageShopNTActivity.noMorePages) {
			// loadMore still runs when noMorePages is true, but the page number stays the same.
			activity.page++;
		}
		activity.loadMore();
	}

	final ManageShopNTActivity activity;
}
