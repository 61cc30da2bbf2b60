/*
 * OK-button listener for the help screen's alert dialog; confirming the JsResult lets the page's
 * blocked alert() call return.
 */
package cyrabex.wxshop.activity.help;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmListener implements DialogInterface.OnClickListener {

	JsConfirmListener(HelpWebChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	final HelpWebChromeClient chromeClient;
	private final JsResult result;

	public final void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}

}
