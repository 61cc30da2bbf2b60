/*
 * Stand-in for the share library's entry point (ShareSDK): gives the platform for a name, bound
 * to the caller's application.
 */
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {
    /** Nothing to set up or tear down: each platform reaches WeChat through the caller's context. */
    public static void initSDK(Context ctx) {
    }

    public static void stopSDK(Context ctx) {
    }

    public static Platform getPlatform(Context ctx, String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat(ctx.getApplicationContext());
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments(ctx.getApplicationContext());
        }
        return null;
    }
}
