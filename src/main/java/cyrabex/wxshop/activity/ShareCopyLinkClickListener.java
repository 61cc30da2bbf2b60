package cyrabex.wxshop.activity;

import android.view.View;

/**
 * On the share guide, the copy-address row copies the page's link and shows the guide.
 */
final class ShareCopyLinkClickListener implements View.OnClickListener {
    final ShareGuideActivity activity;

    ShareCopyLinkClickListener(ShareGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The copying and the guide both happen in the activity's copyLink.
        activity.copyLink();
    }
}
