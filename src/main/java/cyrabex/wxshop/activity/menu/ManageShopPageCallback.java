/*
 * Handles one page of goods from the server. On success it reads the response stored in
 * ResponseCache under the returned key, appends that response's orderList to the shared goodsList
 * and refreshes the list. On failure it only clears the loading flag and hides the loading view.
 */
package cyrabex.wxshop.activity.menu;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;

import cyrabex.wxshop.callback.BaseCallback;
import cyrabex.wxshop.net.ResponseCache;
import cyrabex.wxshop.ui.Logger;

final class ManageShopPageCallback extends BaseCallback {
	ManageShopPageCallback(ManageShopNTActivity activity, Context context, Handler handler) {
		super(context, handler);
		this.activity = activity;
	}

	@Override
	public final void onFailed(Bundle result) {
		activity.loading = false;
		activity.hideLoading();
		Logger.logDebug("网络有问题哦~可以检查一下网络哦~");
	}

	@Override
	public final void onSuccess(Bundle result) {
		// A null result or missing cache key leaves loading true and loading visible.
		if (result != null) {
			String json_str_key = result.getString("json_cache_key");
			if (json_str_key != null) {
				activity.jsonCacheKey = json_str_key;
				ArrayList orderlist = (ArrayList) ResponseCache.getInstance().getData(activity.jsonCacheKey).get(0).get("orderList");
				// With 7 items noMorePages ends true. With exactly 10 it stays false, so the next
				// load-more click still advances page.
				ManageShopNTActivity.noMorePages = false;
				// fewer than a full page of 10 items means nothing more to load
				if (orderlist.size() < 10) {
				    ManageShopNTActivity.noMorePages = true;
				}
				if (ManageShopNTActivity.goodsList == null) {
				    ManageShopNTActivity.goodsList = new ArrayList<>();
				}
				// A page of -1 marks a reload: the old rows are dropped and paging restarts at 1.
				// Otherwise the new rows are appended after the existing ones.
				if (activity.page == -1) {
					ManageShopNTActivity.goodsList.clear();
					activity.page = 1;
				}
				ManageShopNTActivity.goodsList.addAll(orderlist);
				ManageShopNTActivity.onGoodsListChanged();
				activity.refreshList();
				// The cache is emptied once its data has been copied into goodsList.
				ResponseCache.getInstance().clear();
				activity.loading = false;
				activity.hideLoading();
			}
		}
	}

	final ManageShopNTActivity activity;
}
