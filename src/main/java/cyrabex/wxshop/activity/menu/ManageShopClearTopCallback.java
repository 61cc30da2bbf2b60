package cyrabex.wxshop.activity.menu;

import org.json.JSONException;
import org.json.JSONObject;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import cyrabex.wxshop.ui.ToastUtil;

/**
 * Clears the old top item's weight; the new weight and goods id are passed back to the activity only
 * on success.
 */
final class ManageShopClearTopCallback extends AjaxCallback {
	/**
	 * weightValue and goodsId are held until the clearing succeeds, then handed to
	 * updateGoodsWeight.
	 */
	ManageShopClearTopCallback(ManageShopNTActivity activity, String weightValue, String goodsId) {
		super();
		this.activity = activity;
		this.weightValue = weightValue;
		this.goodsId = goodsId;
	}

	@Override
	public final void callback(String requrl, Object json, AjaxStatus status) {
		JSONObject resp = (JSONObject) json;
		// Codes from 200 to 299 count as success; anything else (a failed request has a negative
		// code and no body) hides loading and shows a network error.
		if (status.getCode() >= 200 && status.getCode() < 300) {
			try {
				// A missing respcd or resperr key throws JSONException and is reported as a
				// network error.
				String respcd = resp.getString("respcd");
				String resperr = resp.getString("resperr");
				// Any respcd other than "0000" shows the server's resperr text and stops.
				if (!respcd.equals("0000")) {
					// topPending is reset on every failure path, so another top can be started.
					activity.topPending = false;
					activity.hideLoading();
					ToastUtil.showShortToast(activity, resperr);
					return;
				}
				// Success leaves topPending set and loading shown while the new weight is sent.
				activity.updateGoodsWeight(weightValue, goodsId);
			} catch (JSONException e) {
				e.printStackTrace();
				activity.topPending = false;
				activity.hideLoading();
				ToastUtil.showShortToast(activity, "网络出错了~~");
			}
		} else {
			activity.topPending = false;
			activity.hideLoading();
			ToastUtil.showShortToast(activity, "网络出错了~");
		}
	}

	final ManageShopNTActivity activity;
	private final String weightValue;
	private final String goodsId;
}
