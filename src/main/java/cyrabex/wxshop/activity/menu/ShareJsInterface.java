/*
 * Exposed to page script as sharesocial: it parses the page's share description, stores it on the
 * activity and application-wide, and opens ShareActivity when a bean results.
 */
package cyrabex.wxshop.activity.menu;

import android.content.Intent;

import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.activity.share.ShareActivity;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.ToastUtil;

class ShareJsInterface {

	ShareJsInterface(PublishActivity activity) {
		this.activity = activity;
	}
	
	@android.webkit.JavascriptInterface
	public void clickOnAndroid(String jsresult) {
		activity.shareBean = AppUtils.parseShareBean(jsresult);
		// Stored even when null, so a failed parse also clears the application-wide content.
		WxShopApplication.shareBean = activity.shareBean;
		if (activity.shareBean == null) {
			ToastUtil.showLongToast(
					activity,
					activity.getString(R.string.no_share_content));
		} else {
			Intent intent = new Intent(activity, ShareActivity.class);
			activity.startActivity(intent);
		}
	}

	final PublishActivity activity;
}
