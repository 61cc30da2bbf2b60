/*
 * Back steps through the web view's history first, and closes the screen only when there is no
 * earlier page or no web view.
 */
package cyrabex.wxshop.activity;

import android.view.View;

final class GeneralWebViewBackClickListener implements View.OnClickListener {

	final GeneralWebViewActivity activity;

	GeneralWebViewBackClickListener(GeneralWebViewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		if (activity.webView != null && activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
		}
	}
}
