package cyrabex.wxshop.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Hides the loading view once the page has fully loaded.
 */
final class GeneralWebChromeClient extends WebChromeClient {

	final GeneralWebViewActivity activity;

	GeneralWebChromeClient(GeneralWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		// Only a full 100 hides it here; the web client's onPageFinished hides it too.
		if (newProgress == 100) {
			activity.hideLoading();
		}
	}
}
