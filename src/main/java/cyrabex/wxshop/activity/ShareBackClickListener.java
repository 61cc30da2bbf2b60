package cyrabex.wxshop.activity;

import android.view.View;

/**
 * On the share guide, the back button closes the guide.
 */
final class ShareBackClickListener implements View.OnClickListener {
    final ShareGuideActivity activity;

    ShareBackClickListener(ShareGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes the guide without sharing, and no result is set for the caller.
        activity.finish();
    }
}
