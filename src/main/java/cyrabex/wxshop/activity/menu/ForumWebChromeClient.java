/*
 * Chrome client for the forum page that turns JavaScript alert() and confirm() into non-cancelable
 * native dialogs, so the page script waits until a button resolves its JsResult.
 */
package cyrabex.wxshop.activity.menu;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cyrabex.wxshop.R;

class ForumWebChromeClient extends WebChromeClient {

	final ForumActivity activity;

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {

		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(
				activity.getString(R.string.app_name)).setMessage(message).setPositiveButton("ok",
						new JsAlertListener(this, result));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		return true;
	}

	/**
	 * Cancel calls result.cancel(), so confirm() returns false in the page, and OK calls
	 * result.confirm(), so it returns true; returning true here tells the WebView the app shows
	 * the dialog itself.
	 */
	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			final JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(
				activity.getString(R.string.warn_warn)).setMessage(message).setNegativeButton(
						activity.getResources().getString(R.string.confirm_cancle), new JsConfirmCancelListener(this, result)).setPositiveButton(
								activity.getResources().getString(R.string.confirm_ok),
								new JsConfirmOkListener(this, result));
		builder.setCancelable(false);
		builder.create();
		builder.show();
		return true;
	}

	ForumWebChromeClient(ForumActivity activity) {
		super();
		this.activity = activity;
	}
}
