/*
 * Keeps the help WebView, the empty view and the loading dialog in step with page loads. A load
 * start hides the page and shows the dialog, a finish or an error dismisses the dialog, and the
 * network check at finish chooses between page and empty view.
 */
package cyrabex.wxshop.activity.help;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cyrabex.wxshop.R;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.view.LoadingDialog;

final class HelpWebViewClient extends WebViewClient {

	final HelpActivity activity;

	/**
	 * With no network the empty view replaces the page even though a page load finished.
	 */
	public final void onPageFinished(WebView view, String url) {
		if (!AppUtils.isNetworkAvailable(activity))
			{
				activity.webView.setVisibility(View.INVISIBLE);
				activity.emptyView.setVisibility(View.VISIBLE);
			} else
			{
				activity.webView.setVisibility(View.VISIBLE);
				activity.emptyView.setVisibility(View.INVISIBLE);
			}
		// The dialog is nulled after dismissal so the next onPageStarted builds a new one; the
		// isFinishing check keeps dialogs away from an activity that is closing.
		if(!activity.isFinishing() && activity.loadingDialog != null)
		{
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
	}

	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.webView.setVisibility(View.INVISIBLE);
		if(!activity.isFinishing())
		{
			if(activity.loadingDialog == null)
			{
				activity.loadingDialog = LoadingDialog.create(activity);
				activity.loadingDialog.setMessage(activity.getString(R.string.loading));
			}
			activity.loadingDialog.show();
		}
	}

	/**
	 * On an error both the WebView and the empty view are made visible.
	 */
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		activity.webView.setVisibility(View.VISIBLE);
		if(!activity.isFinishing() && activity.loadingDialog != null)
		{
			activity.loadingDialog.dismiss();
			activity.loadingDialog = null;
		}
		activity.emptyView.setVisibility(View.VISIBLE);
	}

	/**
	 * Followed links are loaded into this same WebView, and returning true keeps them from being
	 * handed to another app.
	 */
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.loadUrl(url);
		return true;
	}

	HelpWebViewClient(HelpActivity activity) {
		super();
		this.activity = activity;
	}
}
