/*
 * Holds any Activity, so LoginTipsClickListener can reuse it for the login screen; the tips page
 * opens in GonglueActivity with the title 开店攻略 and UrlConfig's tips address.
 */
package cyrabex.wxshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cyrabex.wxshop.config.UrlConfig;

/**
 * Opens the shop tips page.
 */
class LoginPreviewTipsClickListener implements View.OnClickListener {

	final Activity activity;

	LoginPreviewTipsClickListener(Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, GonglueActivity.class)
				.putExtra("title", "开店攻略").putExtra("url", UrlConfig.getInstance().getTipsUrl()));
	}
}
