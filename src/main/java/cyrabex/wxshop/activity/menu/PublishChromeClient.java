/*
 * Replaces the page's alert() with a native dialog that has a resource title, the page message and
 * a single ok button.
 */
package cyrabex.wxshop.activity.menu;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cyrabex.wxshop.R;

class PublishChromeClient extends WebChromeClient {

    PublishChromeClient(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        AlertDialog.Builder b2 = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.alert))
                .setMessage(message)
                .setPositiveButton("ok", new JsAlertConfirmListener(this, result));
        // Not cancelable, so the JsResult is settled only by the ok button; returning true tells
        // the WebView the alert was handled here.
        b2.setCancelable(false);
        b2.create();
        b2.show();
        return true;
    }

    final PublishActivity activity;
}
