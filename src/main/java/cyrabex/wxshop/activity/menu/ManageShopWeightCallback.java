/*
 * Handles the server reply to a weight change. topPending is cleared on every reply, and a respcd
 * other than 0000 shows the server's resperr. A success reloads the goods list.
 */
package cyrabex.wxshop.activity.menu;

import org.json.JSONException;
import org.json.JSONObject;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import cyrabex.wxshop.ui.Logger;
import cyrabex.wxshop.ui.ToastUtil;

/**
 * Handles a weight change and reloads goods on success; refreshOnSuccess is always true here.
 */
final class ManageShopWeightCallback extends AjaxCallback {
	ManageShopWeightCallback(ManageShopNTActivity activity) {
		super();
		this.activity = activity;
		refreshOnSuccess = true;
	}

	@Override
	public final void callback(String requrl, Object json, AjaxStatus status) {
		JSONObject resp = (JSONObject) json;
		Logger.logDebug(requrl);
		activity.topPending = false;
		// a failed request (a negative code, no body) is no answer
		if (status.getCode() >= 200 && status.getCode() < 300) {
			// A body missing respcd or resperr raises JSONException and ends like a network error,
			// with loading hidden.
			try {
				String respcd = resp.getString("respcd");
				String resperr = resp.getString("resperr");
				if (!respcd.equals("0000")) {
					activity.hideLoading();
					ToastUtil.showShortToast(activity, resperr);
				} else if (refreshOnSuccess) {
					// On success the loading view is not hidden here, unlike on the error paths.
					activity.reload();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.hideLoading();
				ToastUtil.showShortToast(activity, "网络出错了~~");
			}
		} else {
			activity.hideLoading();
			ToastUtil.showShortToast(activity, "网络出错了~");
		}
	}

	final ManageShopNTActivity activity;
	private final boolean refreshOnSuccess;
}
