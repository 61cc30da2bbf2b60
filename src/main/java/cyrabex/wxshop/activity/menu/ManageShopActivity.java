/*
 * Shows the seller's shop pages in a WebView and links them to native features: sharing to WeChat
 * friends or Moments through ShareSDK, copying links, and picking, compressing and uploading
 * photos. Pages call into the activity through the JavaScript interfaces registered in onCreate.
 * The share bridges parse the page's JSON into a ShareBean held both in the shareBean field and in
 * WxShopApplication.shareBean, which the share menu and a polling thread read. Photo picks come
 * back through onActivityResult, and upload results reach the page as javascript: URLs such as
 * iosCamera. ShareSDK results arrive on the listener methods and handleMessage turns them into
 * toasts.
 */
package cyrabex.wxshop.activity.menu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.activity.CopyUrlGuideActivity_;
import cyrabex.wxshop.activity.LoginActivity;
import cyrabex.wxshop.activity.ShareGuideActivity;
import cyrabex.wxshop.activity.share.ShareActivity;
import cyrabex.wxshop.beans.ShareBean;
import cyrabex.wxshop.callback.UploadCallback;
import cyrabex.wxshop.config.UrlConfig;
import cyrabex.wxshop.photo.ImagePicker;
import cyrabex.wxshop.photo.PhotoResult;
import cyrabex.wxshop.net.FileStorage;
import cyrabex.wxshop.netImpl.UploadPic4QiNiuImpl;
import cyrabex.wxshop.netImpl.UploadPicImpl;
import cyrabex.wxshop.netImpl.UploadPicMul4QniuImpl;
import cyrabex.wxshop.netImpl.UploadPicMulImpl;
import cyrabex.wxshop.selectpic.ImageItem;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.DialogUtils;
import cyrabex.wxshop.ui.Logger;
import cyrabex.wxshop.ui.OptionCallback;
import cyrabex.wxshop.ui.ToastUtil;

/**
 * Implements Handler.Callback so ShareSDK results relayed through UIHandler land in handleMessage,
 * and PlatformActionListener so the activity itself can be set on each Platform before it shares.
 */
public class ManageShopActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {

    /**
     * Assigned in onCreate; the bridges, both handlers and the upload callback all load JavaScript
     * into it, so it must be set before any of them runs.
     */
    WebView webView = null;

    TextView titleView;

    /**
     * Shown in place of the page when a load fails, or when the network is unavailable at page
     * finish.
     */
    View errorView;

    /**
     * Created during field initialisation on the main thread, so messages from the polling thread
     * and runnables posted from bridge threads run on the UI thread. What 3 means share data has
     * arrived; any other value, including the 1 sent just before each direct share, shows the
     * no-timeline toast.
     */
    Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 3) {
                // Checks the instance field rather than WxShopApplication.shareBean, which the
                // poller waited on; every bridge sets the field before the app-wide value, so the
                // field is already filled when the poller sees the app-wide one.
                if (shareBean == null) {
                    ToastUtil.showLongToast(ManageShopActivity.this, getString(R.string.moments_failed_no_title));
                } else {
                    startActivity(new Intent(ManageShopActivity.this, ShareActivity.class));
                }
            } else {
                ToastUtil.showLongToast(ManageShopActivity.this, getString(R.string.moments_installed_no_timeline));
            }
        }
    };

    /**
     * Title-bar button whose listener is replaced on every page finish: the guide on the shop
     * home, the share menu elsewhere.
     */
    Button actionButton;
    /**
     * Listener for the action button on pages other than the shop home; it asks the page for fresh
     * share data and then opens a four-option share menu.
     */
    View.OnClickListener menuClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Re-runs the page's funForWeixin before the menu appears, giving the page a chance to
            // hand over share data while the user chooses.
            webView.loadUrl("javascript:funForWeixin()");
            // Positions 0 to 3 index into share_options; the switch below handles exactly those
            // four and ignores any other position.
            shareOptions = getResources().getStringArray(R.array.share_options);
            DialogUtils.showBottomListDialog(ManageShopActivity.this, getString(R.string.wx_share_dialog_title),
                    shareOptions, new OptionCallback() {

                        @Override
                        public void onClick(int position) {
                            Wechat.ShareParams weiXinParams = null;
                            WechatMoments.ShareParams wechatMomentParams = null;
                            switch (position) {
                                case 0:

                                    // The Moments share uses momentTitle and momentDesc, parsed
                                    // from the title_frindCircle and desc_frindCircle keys, while
                                    // the link and image are the same as for a friend share.
                                    if (shareBean == null) {
                                        ToastUtil.showLongToast(ManageShopActivity.this,
                                                getString(R.string.moments_failed_no_title));
                                    } else {
                                        // Sends what 1 to shareHandler, which shows the
                                        // no-timeline toast, before the params are handed to
                                        // ShareSDK.
                                        shareHandler.sendEmptyMessage(1);
                                        wechatMomentParams = new WechatMoments.ShareParams();
                                        wechatMomentParams.shareType = Platform.SHARE_WEBPAGE;
                                        wechatMomentParams.title = shareBean.momentTitle;
                                        wechatMomentParams.text = shareBean.momentDesc;
                                        wechatMomentParams.url = shareBean.link;
                                        wechatMomentParams.imageUrl = shareBean.imgUrl;
                                        Platform wechatMoments = ShareSDK.getPlatform(ManageShopActivity.this,
                                                "WechatMoments");
                                        // Because the activity is the listener, completion, error
                                        // or cancellation comes back through onComplete, onError
                                        // or onCancel.
                                        wechatMoments.setPlatformActionListener(ManageShopActivity.this);
                                        wechatMoments.share(wechatMomentParams);
                                        // Records an analytics event named circle; the friend
                                        // option records send instead.
                                        MobclickAgent.onEvent(ManageShopActivity.this, "circle");
                                    }
                                    break;
                                case 1:
                                    if (shareBean == null) {
                                        ToastUtil.showLongToast(ManageShopActivity.this,
                                                getString(R.string.moments_failed_no_title));
                                    } else {
                                        shareHandler.sendEmptyMessage(1);
                                        weiXinParams = new Wechat.ShareParams();
                                        weiXinParams.shareType = Platform.SHARE_WEBPAGE;
                                        // The friend share uses the plain title and desc keys, not
                                        // the Moments ones.
                                        weiXinParams.title = shareBean.title;
                                        weiXinParams.text = shareBean.desc;
                                        weiXinParams.url = shareBean.link;
                                        weiXinParams.imageUrl = shareBean.imgUrl;
                                        Platform wechat = ShareSDK.getPlatform(ManageShopActivity.this, "Wechat");
                                        wechat.setPlatformActionListener(ManageShopActivity.this);
                                        wechat.share(weiXinParams);
                                        MobclickAgent.onEvent(ManageShopActivity.this, "send");
                                    }
                                    break;
                                // Opens ShareActivity only after share data exists, instead of
                                // sharing directly.
                                case 2:
                                    // Wait until the page has handed over its share data
                                    new Thread(new Runnable() {

                                        @Override
                                        public void run() {
                                            // Polls every 400 ms with no limit and leaves only
                                            // once a bridge publishes WxShopApplication.shareBean,
                                            // which onCreate and MomentShareJsInterface reset to
                                            // null. An interrupt is logged and polling goes on.
                                            while (true) {
                                                try {
                                                    Thread.sleep(400);
                                                } catch (InterruptedException e) {
                                                    Logger.logException(e);
                                                }
                                                if (WxShopApplication.shareBean != null) {
                                                    break;
                                                }
                                            }
                                            // Sent from the worker thread; shareHandler handles
                                            // what 3 on the main thread, where starting an
                                            // activity is allowed.
                                            shareHandler.sendEmptyMessage(3);
                                        }
                                    }).start();

                                    break;
                                case 3:
                                    CopyUrlGuideActivity_.intent(ManageShopActivity.this).start();
                                    AppUtils.copyToClipboard(ManageShopActivity.this,
                                            "http://link.example/shop/" + WxShopApplication.userInfo.getShopId());

                                    break;

                                default:
                                    break;
                            }
                        }
                    });
        }
    };

    /**
     * Used on the shop home page, where the button opens ShareGuideActivity instead of the share
     * menu.
     */
    View.OnClickListener guideClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            startActivity(new Intent(ManageShopActivity.this, ShareGuideActivity.class));
            MobclickAgent.onEvent(ManageShopActivity.this, "share");

        }
    };

    /**
     * Last share data parsed from the page; each bridge call replaces it, and nothing in this
     * class resets it to null.
     */
    ShareBean shareBean;
    /**
     * URL of the last single photo upload, set by uploadCallback.
     */
    String cameraUrl;
    /**
     * Share menu labels, reloaded from resources each time a menu opens.
     */
    String[] shareOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        titleView = (TextView) this.findViewById(R.id.title);
        loadingView = (ImageView) this.findViewById(R.id.loadingImg);
        loadingLayout = (LinearLayout) this.findViewById(R.id.loadingLayout);
        // The loading overlay is visible from the start; onPageStarted shows it again and
        // onPageFinished or onReceivedError hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        titleView.setText(getString(R.string.wx_shop_title_default));
        errorView = this.findViewById(R.id.in_error);
        // The back arrow closes the activity at once, whereas the hardware back key in onKeyDown
        // steps back through web history first.
        this.findViewById(R.id.nav_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();

            }
        });

        // Clears share data left by an earlier screen, so the polling share option waits for this
        // page's data.
        WxShopApplication.shareBean = null;

        webView = (WebView) findViewById(R.id.web_engine);
        // JavaScript must be on for the bridges and the javascript: URLs used throughout to work.
        webView.getSettings().setJavaScriptEnabled(true); 
        webView.getSettings().setDefaultTextEncodingName("utf-8"); 
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);

        // LOAD_NO_CACHE sends each load to the network, so shop pages are never served from a
        // stale cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {

                // The network state is checked after every page: offline hides the page behind the
                // error view, online shows the page and hides the error view, which also undoes an
                // earlier onReceivedError.
                if (!AppUtils.isNetworkAvailable(ManageShopActivity.this)) {
                    webView.setVisibility(View.INVISIBLE);
                    errorView.setVisibility(View.VISIBLE);
                } else {
                    webView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.INVISIBLE);
                }

                // Plain substring matches: the configured shop URL or any item-detail path makes
                // the page run funForWeixin so it can pass its share data to the bridges.
                if (url.indexOf(UrlConfig.getInstance().getShopUrl(ManageShopActivity.this)) != -1
                        || url.indexOf("/qmm/wd/app/item_detail/") != -1) {
                    webView.loadUrl("javascript:funForWeixin()");
                }

                // For example, the shop home URL gets guideClickListener and an item-detail page
                // gets menuClickListener.
                if (url.indexOf(UrlConfig.getInstance().getShopUrl(ManageShopActivity.this)) != -1) {
                    actionButton.setOnClickListener(guideClickListener);
                } else {
                    actionButton.setOnClickListener(menuClickListener);
                }
                if (url.indexOf("/qmm/wd/app/new") != -1 || url.indexOf("/qmm/wd/app/newitem") != -1) {
                }
                // The title bar follows the finished page's document title.
                titleView.setText(view.getTitle());
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                loadingLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A load error hides both the page and the overlay; only a later page finish with
                // the network up shows the page again.
                webView.setVisibility(View.INVISIBLE);
                loadingLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // On an exact match with the timeout URL, the session is logged out and
                // LoginActivity starts, and the WebView stays on its current page.
                if (url.equals("http://app.example/qmm/wd/app/timeout")) {
                    WxShopApplication.session.logout();
                    Intent intent = new Intent(ManageShopActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    // Cookies are synced for each target URL before it loads, so the session
                    // follows navigation. Returning true tells the WebView the app has handled the
                    // URL itself.
                    AppUtils.syncCookie(url, ManageShopActivity.this);
                    webView.loadUrl(url);
                }
                return true;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Replaces the browser alert with an app dialog that always uses the logout_qiyi
                // string as its title, whatever the message.
                AlertDialog.Builder b = new AlertDialog.Builder(ManageShopActivity.this)
                        .setTitle(getString(R.string.logout_qiyi)).setMessage(message)
                        .setPositiveButton(getResources().getString(R.string.btn_confirm),
                                new AlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                });
                // Not cancelable, so the only way out is the confirm button, which resolves the
                // JsResult; the page's script stays blocked until then.
                b.setCancelable(false);
                b.create();
                b.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // The cancel button calls result.cancel and OK calls result.confirm, so the page's
                // confirm() returns false or true to match. It is non-cancelable for the same
                // reason as the alert.
                AlertDialog.Builder b = new AlertDialog.Builder(ManageShopActivity.this)
                        .setTitle(getString(R.string.logout_qiyi)).setMessage(message)
                        .setNegativeButton(getResources().getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                result.cancel();
                                arg0.dismiss();

                            }
                        })
                        .setPositiveButton(getResources().getString(R.string.btn_confirm),
                                new AlertDialog.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                });
                b.setCancelable(false);
                b.create();
                b.show();
                return true;
            }
        });

        // Assigned before the first loadUrl, so it is set when onPageFinished first runs.
        actionButton = (Button) findViewById(R.id.action_button);

        // The first load below is started directly and does not pass through
        // shouldOverrideUrlLoading, so cookies for the shop URL are synced here.
        AppUtils.syncCookie(UrlConfig.getInstance().getShopUrl(this), this);

        // Each object becomes a page global under the given name, for example stub.jsMethod(json)
        // or stub_android_moments.clickOnAndroid(json). Their methods run on a WebView background
        // thread, not the UI thread.
        webView.addJavascriptInterface(new ShopCameraJsInterface(), "takepic");

        webView.addJavascriptInterface(new JsToJava(), "stub");

        webView.addJavascriptInterface(new CopyJsInterface(), "stub_android_copy");

        webView.addJavascriptInterface(new MomentShareJsInterface(), "stub_android_moments");

        webView.addJavascriptInterface(new FriendShareJsInterface(), "stub_android_friend");

        webView.addJavascriptInterface(new ShopShare(), "stub_android_shopshare");

        webView.addJavascriptInterface(new EditShop(), "stub_android_editshop");

        webView.loadUrl(UrlConfig.getInstance().getShopUrl(this));

        // shareSdkStarted is false for each new instance, so ShareSDK is started once per activity
        // and stopped in onDestroy.
        if (!shareSdkStarted) {
            ShareSDK.initSDK(this);
            shareSdkStarted = true;
        }

        MobclickAgent.onEvent(this, "Preview");
    }

    /**
     * Exposed as stub_android_editshop; its argument is ignored and it only opens the shop info
     * screen.
     */
    final class EditShop {

        @android.webkit.JavascriptInterface
        public final void clickOnAndroid(String phone) {
            openShopInfo();
        }
    }

    public final void openShopInfo() {
        startActivity(new Intent(this, ShopInfoActivity.class));
    }

    /**
     * Exposed as stub_android_shopshare; stores the page's share data and then opens
     * ShareGuideActivity.
     */
    final class ShopShare {

        @android.webkit.JavascriptInterface
        public final void clickOnAndroid(String msg) {
            // A fresh bean replaces any earlier one, and keys missing from the JSON leave their
            // fields unset; for example, {"link":"u","title":"t"} fills only link and title.
            shareBean = new ShareBean();
            try {
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.has("MsgImg")) {
                    shareBean.imgUrl = jsonObject.getString("MsgImg");
                }

                if (jsonObject.has("link")) {
                    shareBean.link = jsonObject.getString("link");
                }

                if (jsonObject.has("title")) {
                    shareBean.title = jsonObject.getString("title");
                }

                if (jsonObject.has("desc")) {
                    shareBean.desc = jsonObject.getString("desc");
                }
                if (jsonObject.has("title_frindCircle")) {
                    shareBean.momentTitle = jsonObject.getString("title_frindCircle");
                }
                if (jsonObject.has("desc_frindCircle")) {
                    shareBean.momentDesc = jsonObject.getString("desc_frindCircle");
                }

                Logger.logInfo("link : " + jsonObject.toString());
            } catch (JSONException e) {
                // Malformed JSON is only logged; the bean, filled up to the point of failure, is
                // still published below.
                Logger.logException(e);
            }

            // Published app-wide, which is the value the polling share option waits on.
            WxShopApplication.shareBean = shareBean;

            if (shareBean == null) {
                ToastUtil.showLongToast(ManageShopActivity.this, getString(R.string.moments_failed_no_title));
            } else {
                startActivity(new Intent(ManageShopActivity.this, ShareGuideActivity.class));
                MobclickAgent.onEvent(ManageShopActivity.this, "share");
            }

        }

    }

    /**
     * Exposed as stub_android_copy; copies whatever text the page passes and confirms with a
     * toast.
     */
    final class CopyJsInterface {

        @android.webkit.JavascriptInterface
        public final void clickOnAndroid(String text) {
            AppUtils.copyToClipboard(ManageShopActivity.this, text);

            ToastUtil.showLongToast(ManageShopActivity.this, getString(R.string.share_copyed_url));
        }
    }

    /**
     * Exposed as stub_android_friend; parses the same keys and shares straight to WeChat friends
     * using title and desc, with no menu.
     */
    final class FriendShareJsInterface {

        @android.webkit.JavascriptInterface
        public final void clickOnAndroid(String msg) {

            shareBean = new ShareBean();
            try {
                JSONObject jsonObject = new JSONObject(msg);

                if (jsonObject.has("MsgImg")) {
                    shareBean.imgUrl = jsonObject.getString("MsgImg");
                }

                if (jsonObject.has("link")) {
                    shareBean.link = jsonObject.getString("link");
                }

                if (jsonObject.has("title")) {
                    shareBean.title = jsonObject.getString("title");
                }

                if (jsonObject.has("desc")) {
                    shareBean.desc = jsonObject.getString("desc");
                }
                if (jsonObject.has("title_frindCircle")) {
                    shareBean.momentTitle = jsonObject.getString("title_frindCircle");
                }
                if (jsonObject.has("desc_frindCircle")) {
                    shareBean.momentDesc = jsonObject.getString("desc_frindCircle");
                }

                Logger.logInfo("link : " + jsonObject.toString());
            } catch (JSONException e) {
                Logger.logException(e);
            }

            WxShopApplication.shareBean = shareBean;

            Wechat.ShareParams weiXinParams = null;
            if (shareBean == null) {
                ToastUtil.showLongToast(ManageShopActivity.this, getString(R.string.moments_failed_no_title));
            } else {
                // Same sequence as menu option 1: the what 1 toast, then the share, then the send
                // event.
                shareHandler.sendEmptyMessage(1);
                weiXinParams = new Wechat.ShareParams();
                weiXinParams.shareType = Platform.SHARE_WEBPAGE;
                weiXinParams.title = shareBean.title;
                weiXinParams.text = shareBean.desc;
                weiXinParams.url = shareBean.link;
                weiXinParams.imageUrl = shareBean.imgUrl;
                Platform wechat = ShareSDK.getPlatform(ManageShopActivity.this, "Wechat");
                wechat.setPlatformActionListener(ManageShopActivity.this);
                wechat.share(weiXinParams);
                MobclickAgent.onEvent(ManageShopActivity.this, "send");
            }

        }
    }

    /**
     * Exposed as stub_android_moments; after parsing it opens the same four-option menu as the
     * action button.
     */
    final class MomentShareJsInterface {

        @android.webkit.JavascriptInterface
        public final void clickOnAndroid(String msg) {
            // Clears the app-wide data first, so a poller started from option 2 cannot pick up the
            // previous bean while this one is being parsed.
            WxShopApplication.shareBean = null;

            try {
                shareBean = new ShareBean();
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.has("MsgImg")) {
                    shareBean.imgUrl = jsonObject.getString("MsgImg");
                }

                if (jsonObject.has("link")) {
                    shareBean.link = jsonObject.getString("link");
                }

                if (jsonObject.has("title")) {
                    shareBean.title = jsonObject.getString("title");
                }

                if (jsonObject.has("desc")) {
                    shareBean.desc = jsonObject.getString("desc");
                }
                if (jsonObject.has("title_frindCircle")) {
                    shareBean.momentTitle = jsonObject.getString("title_frindCircle");
                }
                if (jsonObject.has("desc_frindCircle")) {
                    shareBean.momentDesc = jsonObject.getString("desc_frindCircle");
                }
                Logger.logInfo("link : " + jsonObject.toString());
            } catch (JSONException e) {
                Logger.logException(e);
            }

            WxShopApplication.shareBean = shareBean;

            if (shareBean == null) {
                ToastUtil.showLongToast(ManageShopActivity.this, getString(R.string.moments_failed_no_title));
            } else {

                // The options behave as in menuClickListener, except funForWeixin is not run again
                // first.
                shareOptions = getResources().getStringArray(R.array.share_options);
                DialogUtils.showBottomListDialog(ManageShopActivity.this, getString(R.string.wx_share_dialog_title),
                        shareOptions, new OptionCallback() {

                            @Override
                            public void onClick(int position) {
                                Wechat.ShareParams weiXinParams = null;
                                WechatMoments.ShareParams wechatMomentParams = null;
                                switch (position) {
                                    case 0:

                                        if (shareBean == null) {
                                            ToastUtil.showLongToast(ManageShopActivity.this, getString(R.string.moments_failed_no_title));
                                        } else {
                                            shareHandler.sendEmptyMessage(1);
                                            wechatMomentParams = new WechatMoments.ShareParams();
                                            wechatMomentParams.shareType = Platform.SHARE_WEBPAGE;
                                            wechatMomentParams.title = shareBean.momentTitle;
                                            wechatMomentParams.text = shareBean.momentDesc;
                                            wechatMomentParams.url = shareBean.link;
                                            wechatMomentParams.imageUrl = shareBean.imgUrl;
                                            Platform wechatMoments = ShareSDK.getPlatform(ManageShopActivity.this, "WechatMoments");
                                            wechatMoments.setPlatformActionListener(ManageShopActivity.this);
                                            wechatMoments.share(wechatMomentParams);
                                            MobclickAgent.onEvent(ManageShopActivity.this, "circle");
                                        }

                                        break;
                                    case 1:
                                        if (shareBean == null) {
                                            ToastUtil.showLongToast(ManageShopActivity.this, getString(R.string.moments_failed_no_title));
                                        } else {
                                            shareHandler.sendEmptyMessage(1);
                                            weiXinParams = new Wechat.ShareParams();
                                            weiXinParams.shareType = Platform.SHARE_WEBPAGE;
                                            weiXinParams.title = shareBean.title;
                                            weiXinParams.text = shareBean.desc;
                                            weiXinParams.url = shareBean.link;
                                            weiXinParams.imageUrl = shareBean.imgUrl;
                                            Platform wechat = ShareSDK.getPlatform(ManageShopActivity.this, "Wechat");
                                            wechat.setPlatformActionListener(ManageShopActivity.this);
                                            wechat.share(weiXinParams);
                                            MobclickAgent.onEvent(ManageShopActivity.this, "send");
                                        }
                                        break;
                                    case 2:
                                        // Wait until the page has handed over its share data
                                        new Thread(new Runnable() {

                                            @Override
                                            public void run() {
                                                // The bean was published just before the menu
                                                // opened, so unless something clears it meanwhile,
                                                // this loop ends after its first 400 ms sleep.
                                                while (true) {
                                                    try {
                                                        Thread.sleep(400);
                                                    } catch (InterruptedException e) {
                                                        Logger.logException(e);
                                                    }
                                                    if (WxShopApplication.shareBean != null) {
                                                        break;
                                                    }
                                                }
                                                shareHandler.sendEmptyMessage(3);
                                            }
                                        }).start();
                                        break;
                                    case 3:
                                        CopyUrlGuideActivity_.intent(ManageShopActivity.this).start();
                                        // Builds the same shop link as the menu's copy option,
                                        // from the logged-in user's shop id.
                                        AppUtils.copyToClipboard(ManageShopActivity.this, "http://link.example/shop/" + WxShopApplication.userInfo.getShopId());

                                        break;

                                    default:
                                        break;
                                }
                            }
                        });

            }
        }
    }

    /**
     * Exposed as stub; it only stores share data and shows nothing, filling in what the share
     * menu's option 2 polls for.
     */
    class JsToJava {

        @android.webkit.JavascriptInterface
        public void jsMethod(String msg) {
            try {
                shareBean = new ShareBean();
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.has("MsgImg")) {
                    shareBean.imgUrl = jsonObject.getString("MsgImg");
                }

                if (jsonObject.has("link")) {
                    shareBean.link = jsonObject.getString("link");
                }

                if (jsonObject.has("title")) {
                    shareBean.title = jsonObject.getString("title");
                }

                if (jsonObject.has("desc")) {
                    shareBean.desc = jsonObject.getString("desc");
                }
                if (jsonObject.has("title_frindCircle")) {
                    shareBean.momentTitle = jsonObject.getString("title_frindCircle");
                }
                if (jsonObject.has("desc_frindCircle")) {
                    shareBean.momentDesc = jsonObject.getString("desc_frindCircle");
                }
                Logger.logInfo("link : " + jsonObject.toString());
            } catch (JSONException e) {
                Logger.logException(e);
            }

            WxShopApplication.shareBean = shareBean;

        }
    }

    ;

    /**
     * Overlay shown while a page loads; loadingView's background is an AnimationDrawable started
     * in onWindowFocusChanged.
     */
    LinearLayout loadingLayout;
    private ImageView loadingView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                // Only a RESULT_OK single pick is handled; a null PhotoResult ends here without
                // telling the page.
                PhotoResult photoResult = ImagePicker.getInstance().handleActivityResult(resultCode, data);
                if (photoResult != null) {
                    // The session's useQiniu flag chooses UploadPic4QiNiuImpl, which takes the
                    // token, over the plain UploadPicImpl, which does not.
                    String token = AppUtils.getUploadToken();
                    UploadPicImpl uploadPicImpl;
                    if (WxShopApplication.session.useQiniu) {
                        uploadPicImpl = new UploadPic4QiNiuImpl(this, token);
                    } else {
                        uploadPicImpl = new UploadPicImpl(this);
                    }
                    // The upload gets the local path and file name of the picked photo, and its
                    // result comes back through uploadCallback.
                    Bundle params = new Bundle();
                    params.putString("fileUrl", photoResult.getPath());
                    params.putString("fileName", photoResult.getName());
                    uploadPicImpl.request(params, uploadCallback);
                }
            }
        } else if (requestCode == 101) {
            // An empty selection returns before the page is told about any upload.
            if (WxShopApplication.selectedImages.size() == 0) {
                return;
            }

            int count = WxShopApplication.selectedImages.size();

            // Tells the page how many uploads to expect; for example, three picked images give
            // iosUploadStart(3).
            webView.loadUrl("javascript:iosUploadStart(" + count + ")");

            ImagePicker.getInstance().initStorage(this);

            // Compress the picked images off the UI thread, then start uploading
            new Thread(new Runnable() {

                @Override
                public void run() {
                    ImageItem item;
                    // Compression runs on a worker thread. Items that are null or have a null or
                    // empty path are skipped and get no smallPicPath.
                    for (int i = 0; i < WxShopApplication.selectedImages.size(); i++) {
                        item = WxShopApplication.selectedImages.get(i);
                        if (item != null && item.imagePath != null && !item.imagePath.equals("")) {
                            // fileName keeps its leading separator: "/sdcard/DCIM/a.jpg" gives
                            // "/a.jpg", so the compressed copy is written to the cache path plus
                            // "/a.jpg". Two picks with the same file name from different folders
                            // map to the same cache file.
                            String fileName = item.imagePath.substring(item.imagePath.lastIndexOf(File.separator));
                            ImagePicker.getInstance().compressImage(FileStorage.getImageCachePath() + fileName, item.imagePath,
                                    ManageShopActivity.this);
                            // clearSelectedImages later deletes the file at smallPicPath.
                            item.smallPicPath = FileStorage.getImageCachePath() + fileName;
                        }

                    }

                    // What 4 hands control back to uploadHandler on the main thread, which creates
                    // the upload tasks.
                    uploadHandler.sendEmptyMessage(4);
                }
            }).start();

        }
    }

    /**
     * Receives the single-photo upload result; only a non-null, non-empty url reaches the page.
     */
    private UploadCallback uploadCallback = new UploadCallback(this) {

        @Override
        public void onSuccess(Bundle data) {
            cameraUrl = data.getString("url");

            if (cameraUrl != null && !cameraUrl.equals("")) {
                // Tells the page to expect one upload and then passes the URL through iosCamera,
                // the same entry point the multi-upload path calls with a comma-joined list.
                webView.loadUrl("javascript:iosUploadStart(1)");
                webView.loadUrl("javascript:iosCamera('" + cameraUrl + "')");
            }

        }

        @Override
        public void onFailed(Bundle data) {
        }

    };

    /**
     * Each listener callback packs its result into a Message for UIHandler to pass to
     * handleMessage: arg1 is 3 for cancel, 1 for complete and 2 for error, and arg2 carries the
     * action code.
     */
    @Override
    public void onCancel(Platform arg0, int arg1) {
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = arg1;
        msg.obj = arg0;
        UIHandler.sendMessage(msg, this);

    }

    /**
     * obj is the Platform, whose name handleMessage puts into the success text.
     */
    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = arg1;
        msg.obj = arg0;
        UIHandler.sendMessage(msg, this);

    }

    /**
     * On error, obj is the Throwable rather than the Platform, and handleMessage picks the text
     * from its class name.
     */
    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        arg2.printStackTrace();
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = arg1;
        msg.obj = arg2;
        UIHandler.sendMessage(msg, this);

    }

    private boolean shareSdkStarted;

    /**
     * Stops ShareSDK only if this instance started it, then empties the app-wide image list and
     * the task list so no picks stay pending after the screen closes.
     */
    @Override
    protected void onDestroy() {
        if (shareSdkStarted) {
            ShareSDK.stopSDK(this);
        }

        super.onDestroy();
        WxShopApplication.selectedImages.clear();
        uploadTasks.clear();
    }

    /**
     * Maps action codes 1, 2 and 5 to 9 to fixed Chinese labels and any other value to a default
     * label; handleMessage uses the result as its fallback text.
     */
    public static String getStepName(int step) {
        String stepStr;
        switch (step) {
            case 1:
                stepStr = "认证中";
                break;
            case 2:
                stepStr = "得到朋友列表";
                break;
            case 5:
                stepStr = "发送消息";
                break;
            case 6:
                stepStr = "取粉丝朋友";
                break;
            case 7:
                stepStr = "时间轴";
                break;
            case 8:
                stepStr = "用户信息";
                break;
            case 9:
                stepStr = "分享";
                break;

            default:
                stepStr = "未知";
                break;
        }

        return stepStr;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // The text starts as the label for arg2 and is kept when arg1 is outside 1 to 3.
        String text = getStepName(msg.arg2);
        switch (msg.arg1) {
            case 1: {
                Platform platform = (Platform) msg.obj;
                // The success text is the platform name followed by a fixed suffix, for example
                // "Wechat分享成功".
                text = platform.getName() + "分享成功";
            }
            break;
            case 2: {

                // Exceptions are matched by simple class name. Both the missing-client and the
                // timeline-not-supported exception show moments_installed_no_wechat; any other
                // error shows moments_failed_no_title.
                if ("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName())) {
                    text = getString(R.string.moments_installed_no_wechat);
                } else if ("WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())) {
                    text = getString(R.string.moments_installed_no_wechat);
                } else {
                    text = getString(R.string.moments_failed_no_title);
                }
            }
            break;
            case 3: {
                // A cancelled share shows fixed text, whatever the action code.
                text = "取消分享";
            }
            break;
        }
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history and closes the activity only from the first page; the
        // key is consumed in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The frame animation is started once the window has focus, because the drawable must be
        // attached to a window before start() takes effect; the cast assumes the loading image's
        // background is an AnimationDrawable.
        if (hasFocus) {
            ((AnimationDrawable) loadingView.getBackground()).start();
        }
    }

    /**
     * Exposed as takepic. Bridge calls arrive off the UI thread, so the work is posted to
     * shareHandler and the picker dialog is shown on the main thread.
     */
    final class ShopCameraJsInterface {

        @android.webkit.JavascriptInterface
        public final void clickOnAndroid() {
            shareHandler.post(new Runnable() {

                @Override
                public void run() {
                    // Empties the previous selection and task list so the new pick starts from
                    // nothing.
                    WxShopApplication.selectedImages.clear();
                    uploadTasks.clear();
                    ImagePicker.getInstance().initStorage(ManageShopActivity.this);
                    ImagePicker.getInstance().showSourceDialog(3);
                }
            });
        }
    }

    ;

    /**
     * One entry per image of the current multi-upload, in selection order; what 5 scans it to
     * decide whether the batch is done.
     */
    ArrayList<UploadPicMulImpl> uploadTasks = new ArrayList<UploadPicMulImpl>();

    /**
     * Main-thread handler for the multi-upload: what 4 starts one task per selected image and what
     * 5 checks whether the batch is finished. Each task receives this handler.
     */
    Handler uploadHandler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {

                case 4:
                    // One token is shared by every task in the batch.
                    String token = AppUtils.getUploadToken();

                    for (int i = 0; i < WxShopApplication.selectedImages.size(); i++) {
                        ImageItem item = WxShopApplication.selectedImages.get(i);
                        UploadPicMulImpl impl;
                        if (WxShopApplication.session.useQiniu) {
                            // The index i is passed only to the UploadPicMul4QniuImpl variant.
                            impl = new UploadPicMul4QniuImpl(ManageShopActivity.this, item, uploadHandler, i, token);
                        } else {
                            impl = new UploadPicMulImpl(ManageShopActivity.this, item, uploadHandler);
                        }

                        // Added before its request starts, so the what 5 scan counts every task.
                        uploadTasks.add(impl);
                        impl.request(null, new UploadCallback(ManageShopActivity.this, impl) {

                            @Override
                            public void onSuccess(Bundle bundle) {
                            }

                            @Override
                            public void onFailed(Bundle bundle) {
                            }

                            @Override
                            public void onFinish(boolean isSuccess, UploadPicMulImpl uploadPicMulImpl) {
                                // Retry an upload that failed without returning a URL
                                if (!isSuccess) {
                                    // A failed task that still returned a URL is not retried. One
                                    // with a null or empty URL is requested again with this same
                                    // callback, with no limit on retries.
                                    String url = uploadPicMulImpl.getReturnURL();
                                    if (url == null || url.equals("")) {
                                        uploadPicMulImpl.request(null, this);
                                    }
                                }
                            }
                        });
                    }
                    break;
                case 5:

                    // isEnd stays true only if every task reports isUploadEnd, and the first
                    // unfinished task stops the scan. An empty task list counts as finished.
                    boolean isEnd = true;
                    for (int i = 0; i < uploadTasks.size(); i++) {
                        UploadPicMulImpl uploadPicMulImpl = uploadTasks.get(i);
                        if (!uploadPicMulImpl.isUploadEnd()) {
                            isEnd = false;
                            break;
                        }
                    }

                    if (isEnd) {
                        // Successful URLs are joined with commas in selection order and failed
                        // tasks are skipped; for example, u1 and u3 succeeding with u2 failed
                        // gives "u1,u3," trimmed to "u1,u3".
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < uploadTasks.size(); i++) {
                            UploadPicMulImpl uploadPicMulImpl = uploadTasks.get(i);
                            if (uploadPicMulImpl.isUploadSuccess()) {
                                builder.append(uploadPicMulImpl.getReturnURL()).append(",");
                            }
                        }
                        String url = null;
                        if (builder.length() > 0) {
                            url = builder.toString().substring(0, builder.length() - 1);
                        }
                        // With no successes, url stays null and the page is not called, but images
                        // and tasks are still cleared.
                        if (url != null) {
                            webView.loadUrl("javascript:iosCamera('" + url + "')");

                            Logger.logInfo("urls:" + url);
                        }
                        clearSelectedImages();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Deletes each compressed copy at smallPicPath, leaving the original pictures, and ignores
     * failed deletes; then it empties the selection and the task list.
     */
    public final void clearSelectedImages() {
        for (int i = 0; i < WxShopApplication.selectedImages.size(); i++) {
            ImageItem item = WxShopApplication.selectedImages.get(i);
            if (item.smallPicPath != null && !item.smallPicPath.equals("")) {
                File file = new File(item.smallPicPath);
                file.delete();

            }
        }
        WxShopApplication.selectedImages.clear();
        uploadTasks.clear();
    }
}
