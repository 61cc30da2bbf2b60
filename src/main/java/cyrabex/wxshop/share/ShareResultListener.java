/*
 * Turns ShareSDK's complete, error and cancel callbacks into a message text and posts it through
 * UIHandler with this object as the callback. The toast itself is made only in handleMessage, on
 * the activity passed to the constructor.
 */
package cyrabex.wxshop.share;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;

import java.util.HashMap;

import cyrabex.wxshop.R;

/**
 * Shows a share's result (done, WeChat missing or failed, cancelled) as a toast on the main thread.
 */
public class ShareResultListener implements PlatformActionListener, android.os.Handler.Callback {
    final Activity activity;

    public ShareResultListener(Activity activity) {
        this.activity = activity;
    }

    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        UIHandler.sendMessage(Message.obtain(null, 0, platform.getName() + "分享成功"), this);
    }

    public void onError(Platform platform, int action, Throwable t) {
        // The error is told apart by the exception's simple class name. A missing WeChat client
        // gets its own text, and every other error gets the generic failure text.
        UIHandler.sendMessage(Message.obtain(null, 0, activity.getString(
                "WechatClientNotExistException".equals(t.getClass().getSimpleName())
                        ? R.string.wechat_client_inavailable : R.string.share_failed)), this);
    }

    public void onCancel(Platform platform, int action) {
        UIHandler.sendMessage(Message.obtain(null, 0, platform.getName() + "取消分享"), this);
    }

    public boolean handleMessage(Message msg) {
        Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
        return false;
    }
}
