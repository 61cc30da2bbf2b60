/*
 * Exposed to page script as sharefriend: clickOnAndroid parses the share description and, when a
 * bean results, shares it to a WeChat friend as a web page using title and desc.
 */
package cyrabex.wxshop.activity.menu;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.umeng.analytics.MobclickAgent;

import cyrabex.wxshop.R;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.ToastUtil;

class WxFriendJsInterface {

	WxFriendJsInterface(PublishActivity activity) {
		this.activity = activity;
	}

	@android.webkit.JavascriptInterface
	public void clickOnAndroid(String jsresult) {
		// Kept only on the activity, unlike the sharesocial bridge, which also stores it
		// application-wide.
		activity.shareBean = AppUtils.parseShareBean(jsresult);
		if (activity.shareBean == null) {
			ToastUtil.showLongToast(
					activity,
					activity.getString(R.string.no_share_content));
		} else {
			activity.toastHandler.sendEmptyMessage(1);
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.shareType = Platform.SHARE_WEBPAGE;
			sp.title = activity.shareBean.title;
			sp.text = activity.shareBean.desc;
			sp.url = activity.shareBean.link;
			sp.imageUrl = activity.shareBean.imgUrl;
			Platform wxc = ShareSDK
					.getPlatform(activity, "Wechat");
			// The activity receives the outcome, which ends as a toast in its handleMessage.
			wxc.setPlatformActionListener(activity);
			wxc.share(sp);
			MobclickAgent.onEvent(activity, "send");
		}
	}
	
	final PublishActivity activity;
}
