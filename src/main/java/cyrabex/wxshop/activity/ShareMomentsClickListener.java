package cyrabex.wxshop.activity;

import android.view.View;

/**
 * On the share guide, the moments row shares the page to the moments.
 */
final class ShareMomentsClickListener implements View.OnClickListener {
    final ShareGuideActivity activity;

    ShareMomentsClickListener(ShareGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passed as the platform name; the friend row passes "Wechat" instead.
        activity.share("WechatMoments");
    }
}
