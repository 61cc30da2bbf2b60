/*
 * Exposed to page script as share_friendcricle: clickOnAndroid parses the share description and,
 * when a bean results, shares it to WeChat Moments as a web page using the moment title and
 * description.
 */
package cyrabex.wxshop.activity.menu;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.umeng.analytics.MobclickAgent;

import cyrabex.wxshop.R;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.ToastUtil;

class WxMomentJsInterface {

	WxMomentJsInterface(PublishActivity activity) {
		this.activity = activity;
	}

	@android.webkit.JavascriptInterface
	public void clickOnAndroid(String jsresult) {
		// A null result replaces any earlier bean, so dialog shares also report no content until
		// the page sends valid data again.
		activity.shareBean = AppUtils.parseShareBean(jsresult);
		if (activity.shareBean == null) {
			ToastUtil.showLongToast(
					activity,
					activity.getString(R.string.no_share_content));
		} else {
			activity.toastHandler.sendEmptyMessage(1);
			WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
			sp.shareType = Platform.SHARE_WEBPAGE;
			sp.title = activity.shareBean.momentTitle;
			sp.text = activity.shareBean.momentDesc;
			sp.url = activity.shareBean.link;
			sp.imageUrl = activity.shareBean.imgUrl;
			Platform wxc = ShareSDK.getPlatform(
					activity, "WechatMoments");
			// The activity receives the outcome, which ends as a toast in its handleMessage.
			wxc.setPlatformActionListener(activity);
			wxc.share(sp);
			MobclickAgent.onEvent(activity, "circle");
		}
	}

	final PublishActivity activity;
}
