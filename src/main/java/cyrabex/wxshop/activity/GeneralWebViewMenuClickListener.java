package cyrabex.wxshop.activity;

import android.view.View;

final class GeneralWebViewMenuClickListener implements View.OnClickListener {

	final GeneralWebViewActivity activity;

	GeneralWebViewMenuClickListener(GeneralWebViewActivity activity) {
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
