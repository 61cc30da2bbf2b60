package cyrabex.wxshop.activity;

import android.view.View;

/**
 * On the share guide, the copy-address row copies the page's link and shows the guide.
 */
final class ShareQqClickListener implements View.OnClickListener {
    final ShareGuideActivity activity;

    ShareQqClickListener(ShareGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.copyLink();
    }
}
