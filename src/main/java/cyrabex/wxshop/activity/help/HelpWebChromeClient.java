/*
 * Chrome client that replaces the help page's JavaScript alert() with a native dialog titled with
 * the app name.
 */
package cyrabex.wxshop.activity.help;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cyrabex.wxshop.R;

final class HelpWebChromeClient extends WebChromeClient {

	final HelpActivity activity;

	/**
	 * Returning true tells the WebView the alert is handled here; the dialog cannot be cancelled,
	 * so its OK button, which confirms the JsResult, is the only way to close it and let the page
	 * script continue.
	 */
	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(
				activity.getString(R.string.app_name)).setMessage(message).setPositiveButton("ok",
						new JsConfirmListener(this, result));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		return true;
	}

	HelpWebChromeClient(HelpActivity activity) {
		super();
		this.activity = activity;
	}
}
