/*
 * Handles the share dialog choice: position 0 shares activity.shareBean to WeChat Moments and
 * position 1 to a WeChat friend, both as a web page. Any other position does nothing. Each share
 * sends message 1 to toastHandler, makes the activity the platform listener so the outcome reaches
 * its handleMessage, and logs an analytics event.
 */
package cyrabex.wxshop.activity.menu;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.umeng.analytics.MobclickAgent;

import cyrabex.wxshop.R;
import cyrabex.wxshop.ui.OptionCallback;
import cyrabex.wxshop.ui.ToastUtil;

class ShareDialogListener implements OptionCallback {

	ShareDialogListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(int position) {
		switch (position) {
		case 0: {

			// A null bean means the page has not supplied share content yet, so only a long toast
			// is shown.
			if (activity.shareBean == null) {
				ToastUtil.showLongToast(
						activity,
						activity.getString(R.string.no_share_content));
				return;
			} else if (position == 0) {
				activity.toastHandler.sendEmptyMessage(1);
				WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
				sp.shareType = Platform.SHARE_WEBPAGE;
				// Moments use the separate moment title and description, not title and desc.
				sp.title = activity.shareBean.momentTitle;
				sp.text = activity.shareBean.momentDesc;
				sp.url = activity.shareBean.link;
				sp.imageUrl = activity.shareBean.imgUrl;
				Platform wxc = ShareSDK.getPlatform(
						activity, "WechatMoments");
				wxc.setPlatformActionListener(activity);
				wxc.share(sp);
				MobclickAgent.onEvent(activity, "circle");
			}
		}
			break;
		case 1: {
			if (activity.shareBean == null) {
				ToastUtil.showLongToast(
						activity,
						activity.getString(R.string.no_share_content));
				return;
			} else if (position == 1) {
				activity.toastHandler.sendEmptyMessage(1);
				Wechat.ShareParams sp = new Wechat.ShareParams();
				sp.shareType = Platform.SHARE_WEBPAGE;
				sp.title = activity.shareBean.title;
				sp.text = activity.shareBean.desc;
				sp.url = activity.shareBean.link;
				sp.imageUrl = activity.shareBean.imgUrl;
				Platform wxc = ShareSDK
						.getPlatform(activity, "Wechat");
				wxc.setPlatformActionListener(activity);
				wxc.share(sp);
				MobclickAgent.onEvent(activity, "send");
			}
		}
			break;
		default:
			break;
		}
	}
	
	final PublishActivity activity;
}
