package cyrabex.wxshop.activity;

import android.view.View;

/**
 * On the share guide, the WeChat friend row shares the page to a friend.
 */
final class ShareWechatClickListener implements View.OnClickListener {
    final ShareGuideActivity activity;

    ShareWechatClickListener(ShareGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The platform name for a single friend; the moments row passes "WechatMoments".
        activity.share("Wechat");
    }
}
