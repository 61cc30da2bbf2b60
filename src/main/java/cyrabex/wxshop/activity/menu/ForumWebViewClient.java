/*
 * Ties the forum WebView's page loads to the shared loading dialog and to the empty view shown
 * when the network is down or a load fails.
 */
package cyrabex.wxshop.activity.menu;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.view.LoadingDialog;

class ForumWebViewClient extends WebViewClient {

	final ForumActivity activity;

	/**
	 * Network state at finish chooses between page and empty view; nulling the dismissed dialog
	 * makes the next onPageStarted create a fresh one, and isFinishing keeps dialogs off a closing
	 * activity.
	 */
	public void onPageFinished(WebView view, String url) {
		if (!AppUtils.isNetworkAvailable(activity)) {
			activity.webView.setVisibility(View.INVISIBLE);
			activity.emptyView.setVisibility(View.VISIBLE);
		} else {
			activity.webView.setVisibility(View.VISIBLE);
			activity.emptyView.setVisibility(View.INVISIBLE);
		}
		if (!activity.isFinishing() && activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
	}

	/**
	 * Unlike the help screen, the page stays visible while a load starts; only the dialog appears.
	 */
	public void onPageStarted(WebView webview, String url, Bitmap favicon) {
		if (!activity.isFinishing()) {
			if (activity.loadingDialog == null) {
				activity.loadingDialog = LoadingDialog.create(activity);
				activity.loadingDialog.setMessage("请稍后...");
			}
			activity.loadingDialog.show();
		}
	}

	/**
	 * An error shows both the WebView and the empty view.
	 */
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		activity.webView.setVisibility(View.VISIBLE);
		if (!activity.isFinishing() && activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		activity.emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * Followed links load into this same WebView; returning true stops them going to another app.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.loadUrl(url);
		return true;
	}

	ForumWebViewClient(ForumActivity activity) {
		super();
		this.activity = activity;
	}
}
