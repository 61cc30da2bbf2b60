/*
 * Cancel-button listener for the forum's confirm dialog: cancelling the JsResult makes the page's
 * confirm() return false, then the dialog is dismissed.
 */
package cyrabex.wxshop.activity.menu;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements android.content.DialogInterface.OnClickListener {

	public void onClick(DialogInterface dialog, int which) { 
		result.cancel();
		dialog.dismiss(); 
	} 

	JsConfirmCancelListener(ForumWebChromeClient chromeClient, JsResult result)
	{
		this.chromeClient = chromeClient;
		this.result = result;
	}

	final ForumWebChromeClient chromeClient;
	private final JsResult result;
}
