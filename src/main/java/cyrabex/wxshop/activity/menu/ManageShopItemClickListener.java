/*
 * Turns a list click into a row toggle and ignores clicks while isAnimating is set. The list
 * position is shifted down by one, so a click at list position 3 records and toggles adapter row
 * 2.
 */
package cyrabex.wxshop.activity.menu;

import android.view.View;
import android.widget.AdapterView;

final class ManageShopItemClickListener implements AdapterView.OnItemClickListener {
	ManageShopItemClickListener(ManageShopNTActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    if (!activity.isAnimating) {
		    ManageShopNTActivity.clickedPosition = position - 1;
		    GoodsListAdapter.toggleItem(activity.goodsAdapter, position - 1);
	    }
	}

	final ManageShopNTActivity activity;
}
