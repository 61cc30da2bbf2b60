/*
 * Publish-button handler: it asks the page to run funForWeixin, then shows the share_items labels
 * in a bottom list whose choice goes to ShareDialogListener.
 */
package cyrabex.wxshop.activity.menu;

import android.view.View;

import cyrabex.wxshop.R;
import cyrabex.wxshop.ui.DialogUtils;

class ShareClickListener implements View.OnClickListener {

	ShareClickListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.webView.loadUrl("javascript:funForWeixin()");

		activity.shareItems = activity.getResources().getStringArray(
				R.array.share_items);
		DialogUtils
				.showBottomListDialog(activity, activity.getString(R.string.share), activity.shareItems, new ShareDialogListener(activity));
	}
	
	final PublishActivity activity;
}
