/*
 * Keeps the WebView and the offline placeholder in step with network state, and routes every link
 * the page follows. The timeout url logs the session out and opens the login screen. Other links
 * sync cookies, show the publish button on item detail pages, ask share and item pages to run
 * funForWeixin, and load in the same WebView.
 */
package cyrabex.wxshop.activity.menu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.activity.LoginActivity;
import cyrabex.wxshop.config.UrlConfig;
import cyrabex.wxshop.ui.AppUtils;

class PublishWebViewClient extends WebViewClient {

    PublishWebViewClient(PublishActivity activity) {
        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url) {
        // Checked after each page load; with no network the page is hidden behind offlineView.
        if (!AppUtils.isNetworkAvailable(activity)) {
            activity.webView.setVisibility(View.INVISIBLE);
            activity.offlineView.setVisibility(View.VISIBLE);
        } else {
            activity.webView.setVisibility(View.VISIBLE);
            activity.offlineView.setVisibility(View.INVISIBLE);
        }
        // The publish button gets its share listener only once a page has finished loading.
        activity.publishButton.setOnClickListener(activity.shareClickListener);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Exact string match only; this url is not loaded afterwards.
        if (url.equals("http://shop.example/qmm/wd/app/timeout")) {
            WxShopApplication.session.logout();
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        } else {
            if (url.indexOf("/qmm/wd/app/item_detail/") != -1) {
                activity.publishButton.setVisibility(View.VISIBLE);
            }
            AppUtils.syncCookie(url, activity);
            if (url.indexOf(UrlConfig.getInstance().getSharePageUrl(activity)) != -1
                    || url.indexOf("/qmm/wd/app/item_detail/") != -1) {
                activity.webView.loadUrl("javascript:funForWeixin()");
            }
            activity.webView.loadUrl(url);
        }
        // Returns true for every url, so the WebView never navigates by itself and each load goes
        // through the code above.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (url.indexOf("/qmm/wd/app/item_detail/") == -1
                && url.indexOf(UrlConfig.getInstance().getSharePageUrl(activity)) == -1) {
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        activity.webView.setVisibility(View.INVISIBLE);
        activity.offlineView.setVisibility(View.VISIBLE);
    }
    
    final PublishActivity activity;
}
