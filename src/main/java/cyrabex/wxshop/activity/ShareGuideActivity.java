/*
 * Lets the user share the current page to WeChat friends or moments, or copy its link. The page
 * data comes from the static WxShopApplication.shareBean. share(String) checks that it is present,
 * sends message 1 to ShareStartHandler, and hands it to the static share method, which builds
 * web-page ShareParams and calls ShareSDK with this activity as the listener. The listener
 * callbacks put the outcome in arg1 (1 complete, 2 error, 3 cancel) and the action in arg2. They
 * send the message through UIHandler to handleMessage, which shows it as a toast.
 */
package cyrabex.wxshop.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import java.util.HashMap;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.beans.ShareBean;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.ToastUtil;
import cyrabex.wxshop.activity.menu.ManageShopActivity;

public class ShareGuideActivity extends BaseActivity implements Handler.Callback,
        PlatformActionListener {
    /**
     * Receives the empty message 1 sent just before each share starts.
     */
    Handler handler = new ShareStartHandler(this);

    @Override
    public boolean handleMessage(Message msg) {
        // The default text comes from getStepName(arg2); only arg1 values 1 to 3 replace it, so
        // any other value shows that text.
        String text = ManageShopActivity.getStepName(msg.arg2);
        switch (msg.arg1) {
            case 1: {// 成功

                Platform platform = (Platform) msg.obj;
                text = platform.getName() + "分享成功";

            }
                break;
            case 2: {// 失败
                // On error obj is the Throwable, matched by simple class name; a missing WeChat
                // client or an unsupported timeline both get the no-WeChat text.
                if ("WechatClientNotExistException".equals(msg.obj.getClass().getSimpleName()) ||
                        "WechatTimelineNotSupportedException".equals(msg.obj.getClass().getSimpleName())) {
                    text = getString(R.string.share_no_wechat);
                } else {
                    text = getString(R.string.share_failed);
                }
            }
                break;
            case 3: {// 取消
                Platform platform = (Platform) msg.obj;
                text = platform.getName() + "取消分享";

            }
                break;

        }
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        // UIHandler hands the message to this activity's handleMessage, which shows the toast.
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        t.printStackTrace();
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = action;
        // Unlike the other callbacks, obj carries the Throwable here, and handleMessage's error
        // branch inspects its class.
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_share_guide);

        findViewById(R.id.btn_back).setOnClickListener(new ShareBackClickListener(this));
        findViewById(R.id.layout_share_friend).setOnClickListener(new ShareWechatClickListener(this));
        findViewById(R.id.layout_friends).setOnClickListener(new ShareMomentsClickListener(this));
        findViewById(R.id.layout_copy_address).setOnClickListener(new ShareCopyLinkClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /** Shares the page that handed over its share data (WxShopApplication.shareBean). */
    void share(String platformName) {
        // Null means no page has set share data; the user sees a toast and nothing is sent.
        ShareBean bean = WxShopApplication.shareBean;
        if (bean == null) {
            ToastUtil.showLongToast(this, getString(R.string.no_share_content));
            return;
        }
        handler.sendEmptyMessage(1);
        share(this, bean, platformName, this);
    }

    /** Shares a page to WeChat friends or moments (each with its own title and text). */
    public static void share(Context context, ShareBean bean, String platformName, PlatformActionListener listener) {
        // Moments wording is chosen only for the exact name "WechatMoments"; any other name, e.g.
        // "Wechat", gets title and desc.
        boolean moments = "WechatMoments".equals(platformName);
        Platform.ShareParams params = new Platform.ShareParams();
        params.shareType = Platform.SHARE_WEBPAGE;
        params.title = moments ? bean.momentTitle : bean.title;
        params.text = moments ? bean.momentDesc : bean.desc;
        params.url = bean.link;
        params.imageUrl = bean.imgUrl;
        Platform platform = ShareSDK.getPlatform(context, platformName);
        // The listener is set before share so that the outcome callbacks reach it.
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    void copyLink() {
        // Same null check as share(String); the link is copied, then the copy-link guide screen is
        // opened.
        if (WxShopApplication.shareBean == null) {
            ToastUtil.showLongToast(this, getString(R.string.no_share_content));
            return;
        }
        AppUtils.copyToClipboard(this, WxShopApplication.shareBean.link);
        CopyUrlGuideActivity_.intent(this).start();
    }
}
