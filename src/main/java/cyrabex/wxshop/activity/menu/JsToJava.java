/*
 * Exposed to page script as stub. jsMethod runs on the WebView's bridge thread, not the UI thread,
 * and turns a JSON share description into a ShareBean on the activity.
 */
package cyrabex.wxshop.activity.menu;

import org.json.JSONException;
import org.json.JSONObject;

import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.beans.ShareBean;
import cyrabex.wxshop.ui.Logger;

class JsToJava {

	JsToJava(PublishActivity activity) {
		this.activity = activity;
	}

	@android.webkit.JavascriptInterface
	public void jsMethod(String json) {
		try {
			// A fresh bean is made on every call, so keys that are absent from the JSON stay unset
			// rather than keeping earlier values.
			activity.shareBean = new ShareBean();
			JSONObject result = new JSONObject(json);
			if (result.has("MsgImg")) {
				activity.shareBean.imgUrl = result.getString("MsgImg");
			}
			if (result.has("link")) {
				activity.shareBean.link = result.getString("link");
			}
			if (result.has("title")) {
				activity.shareBean.title = result.getString("title");
			}
			if (result.has("desc")) {
				activity.shareBean.desc = result.getString("desc");
			}
			if (result.has("title_frindCircle")) {
				activity.shareBean.momentTitle = result.getString("title_frindCircle");
			}
			if (result.has("desc_frindCircle")) {
				activity.shareBean.momentDesc = result.getString("desc_frindCircle");
			}
			Logger.logInfo("link : " + result.toString());
		} catch (JSONException e) {
			Logger.logException(e);
		}
		// Runs even after a JSONException, so an empty or partly filled bean still replaces the
		// application-wide one.
		WxShopApplication.shareBean = activity.shareBean;
	}
	
	final PublishActivity activity;
}
