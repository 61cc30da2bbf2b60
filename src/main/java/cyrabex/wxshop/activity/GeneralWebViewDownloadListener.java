package cyrabex.wxshop.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download that the page starts is handed to the system, as a link to view.
 */
final class GeneralWebViewDownloadListener implements DownloadListener {

	final GeneralWebViewActivity activity;

	GeneralWebViewDownloadListener(GeneralWebViewActivity activity) {
		this.activity = activity;
	}

	public final void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		// The user agent, type and size are not passed on; the app that handles the link does the
		// download.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
