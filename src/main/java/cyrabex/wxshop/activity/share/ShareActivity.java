/*
 * Shows the item stored in WxShopApplication.shareBean and shares it to WeChat friends or moments
 * through ShareGuideActivity.share, with this activity as the listener. With nothing stored it
 * toasts and finishes before any layout or SDK setup. ShareSDK's callbacks post a message through
 * UIHandler to handleMessage, which toasts its text; arg1 marks success 1, failure 2 or cancel 3,
 * and arg2 carries the action.
 */
package cyrabex.wxshop.activity.share;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import java.util.HashMap;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.activity.ShareGuideActivity;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.beans.ShareBean;
import cyrabex.wxshop.ui.ToastUtil;

/**
 * One-key share: shows what WxShopApplication.shareBean holds and shares it to each platform
 * chosen (WeChat friend, moments). With nothing stored it says so and closes.
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener, Handler.Callback,
        PlatformActionListener {
    ShareBean shareBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once, so a later change to the shared field does not alter this screen.
        shareBean = WxShopApplication.shareBean;
        if (shareBean == null) {
            ToastUtil.showLongToast(this, getString(R.string.no_share_content));
            finish();
            // Returning here skips the layout and ShareSDK.initSDK, which onDestroy's null check
            // depends on.
            return;
        }
        setContentView(R.layout.main_share);
        ((TextView) findViewById(R.id.share_title)).setText(shareBean.title);
        ((TextView) findViewById(R.id.share_desc)).setText(shareBean.desc);
        ((TextView) findViewById(R.id.share_link)).setText(shareBean.link);
        findViewById(R.id.iv_sharewx).setOnClickListener(this);
        findViewById(R.id.iv_sharemoments).setOnClickListener(this);
        findViewById(R.id.share_back).setOnClickListener(this);
        ShareSDK.initSDK(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_back) {
            finish();
            return;
        }
        // Any tap other than back arrives here; only the moments icon picks WechatMoments, every
        // other view goes to Wechat.
        ShareGuideActivity.share(this, shareBean, v.getId() == R.id.iv_sharemoments ? "WechatMoments" : "Wechat", this);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Callbacks may come off the main thread; posting through UIHandler brings the toast back
        // to it.
        UIHandler.sendMessage(Message.obtain(null, 0, 1, action, platform.getName() + "分享成功"), this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // Matched by simple class name; a missing WeChat client gets its own text, any other
        // failure the generic share_failed.
        String text = getString("WechatClientNotExistException".equals(t.getClass().getSimpleName())
                ? R.string.wechat_client_inavailable : R.string.share_failed);
        UIHandler.sendMessage(Message.obtain(null, 0, 2, action, text), this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        UIHandler.sendMessage(Message.obtain(null, 0, 3, action, platform.getName() + "取消分享"), this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        Toast.makeText(this, (String) msg.obj, Toast.LENGTH_SHORT).show();
        // Returning false lets the message go on to default handling after the toast.
        return false;
    }

    @Override
    protected void onDestroy() {
        // stopSDK runs only when onCreate passed the null check and so called initSDK.
        if (shareBean != null) {
            ShareSDK.stopSDK(this);
        }
        super.onDestroy();
    }
}
