/*
 * Opens the service agreement (服务协议) in the general web page screen, passing the title and
 * UrlConfig's agreement address as the "title" and "url" extras.
 */
package cyrabex.wxshop.activity;

import android.content.Intent;
import android.view.View;

import cyrabex.wxshop.config.UrlConfig;

class AgreementClickListener implements View.OnClickListener {

	final RegStep1Activity activity;

	AgreementClickListener(RegStep1Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, GeneralWebViewActivity.class)
				.putExtra("title", "服务协议").putExtra("url", UrlConfig.getInstance().getAgreementUrl()));
	}
}
