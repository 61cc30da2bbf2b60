/*
 * Stand-in for the share library's Platform together with the WeChat app: share(params) hands
 * the params to the WeChat app (package com.tencent.mm) as the system would, by an Intent; when
 * that app is not installed the listener gets onError with a WechatClientNotExistException.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;
    static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Context context;
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener l) {
        listener = l;
    }

    public void share(ShareParams params) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARE, new WechatClientNotExistException());
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setPackage(WECHAT_PACKAGE)
                .setType("text/plain")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("platform", getName())
                .putExtra("shareType", params.shareType)
                .putExtra(Intent.EXTRA_TITLE, params.title)
                .putExtra(Intent.EXTRA_TEXT, params.text)
                .putExtra("url", params.url)
                .putExtra("imageUrl", params.imageUrl);
        context.startActivity(intent);
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public static class ShareParams {
        public int shareType;
        public String title;
        public String text;
        public String url;
        public String imageUrl;
    }

    /** Thrown at the listener when the WeChat app is not installed. */
    public static class WechatClientNotExistException extends Exception {
    }
}
