/*
 * Positive-button listener for the page's alert dialog; confirming the JsResult lets the page's
 * pending alert() call return.
 */
package cyrabex.wxshop.activity.menu;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertConfirmListener implements DialogInterface.OnClickListener {

	JsAlertConfirmListener(PublishChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}

	final PublishChromeClient chromeClient;
	private final JsResult result;
}
