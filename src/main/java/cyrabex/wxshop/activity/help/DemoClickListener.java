/*
 * Click handler that starts OtherShopViewActivity from the help screen, carrying the demo
 * storefront address in the intent's "url" extra.
 */
package cyrabex.wxshop.activity.help;

import android.content.Intent;
import android.view.View;

import cyrabex.wxshop.activity.OtherShopViewActivity;
import cyrabex.wxshop.config.ApiConfig;

final class DemoClickListener implements View.OnClickListener {

	final HelpActivity activity;

	public final void onClick(View v) {
		Intent intent = new Intent(activity, OtherShopViewActivity.class);
		ApiConfig.init();
		intent.putExtra("url", "http://www.storefront.example/demo/");
		activity.startActivity(intent);
	}

	DemoClickListener(HelpActivity activity) {
		this.activity = activity;
	}
}
