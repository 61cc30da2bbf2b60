package cyrabex.wxshop.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the screen and shows the loading view while a page loads; a page that
 * fails shows the load-failed view.
 */
final class GeneralWebViewClient extends WebViewClient {

	final GeneralWebViewActivity activity;

	GeneralWebViewClient(GeneralWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.showLoading();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		activity.hideLoading();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.hideLoading();
		// The failed view is only ever shown here; nothing in this client hides it again.
		activity.loadFailView.setVisibility(View.VISIBLE);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loads the link in this same view; returning true keeps the system browser from opening
		// it.
		view.loadUrl(url);
		return true;
	}
}
