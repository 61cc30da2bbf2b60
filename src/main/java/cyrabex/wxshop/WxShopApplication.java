package cyrabex.wxshop;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

import cyrabex.wxshop.beans.GoodMSBean;
import cyrabex.wxshop.beans.ShareBean;
import cyrabex.wxshop.selectpic.ImageItem;

/**
 * The application: holds the state that the screens share while the app runs.
 */
public class WxShopApplication extends Application {

    /**
     * Set in onCreate, so it stays null until the application has been created.
     */
    public static Preferences preferences;
    /**
     * Logout replaces this object rather than clearing it, so do not keep a reference to an old
     * instance.
     */
    public static UserInfo userInfo = new UserInfo();
    public static Session session = new Session();
    public static ShareBean shareBean;
    /** The pictures chosen in the album, waiting to be uploaded. */
    public static ArrayList<ImageItem> selectedImages = new ArrayList<ImageItem>();
    /**
     * A pos of -1 means no seckill is waiting for the goods list.
     */
    public static MsUpdateInfo msUpdateInfo = new MsUpdateInfo();
    /**
     * The default crop is square (1 by 1), with an output of 640 by 640 pixels.
     */
    public static int cropAspectX = 1;
    public static int cropAspectY = 1;
    public static int cropOutputX = 640;
    public static int cropOutputY = 640;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new Preferences(this);
    }

    /** What is kept across starts: the last phone that logged in, the intro page seen. */
    public static final class Preferences {
        private final SharedPreferences prefs;

        Preferences(Context context) {
            // The store is private to this app, and every entry lives in the one file named
            // "wxshop".
            prefs = context.getSharedPreferences("wxshop", Context.MODE_PRIVATE);
        }

        public String getPhone() {
            // Returns an empty string, never null, when no phone was saved.
            return prefs.getString("phone", "");
        }

        public void setPhone(String phone) {
            // apply writes to disk in the background, but a read right after still sees the new
            // value.
            prefs.edit().putString("phone", phone).apply();
        }

        public void markFunctionPageVisited() {
            prefs.edit().putBoolean("function_page_visited", true).apply();
        }
    }

    /** The logged-in shop, as the login answer gives it. */
    public static final class UserInfo {
        /**
         * Each field starts empty, not null, but set stores whatever it is given, nulls included.
         */
        String sessionId = "";
        String shopId = "";
        String shopName = "";
        String avatar = "";
        String nickName = "";
        String openId = "";

        public void set(String sessionId, String shopId, String shopName, String avatar,
                String nickName, String openId) {
            this.sessionId = sessionId;
            this.shopId = shopId;
            this.shopName = shopName;
            this.avatar = avatar;
            this.nickName = nickName;
            this.openId = openId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOpenId() {
            return openId;
        }
    }

    /** The login session and the upload settings that came with it. */
    public static final class Session {
        /** Pictures go to the cloud storage rather than the shop server, as the login answer says. */
        public boolean useQiniu;
        /** The shop server's upload address when it differs from ApiConfig.baseUrl. */
        public String apiUrl;
        /** What the upload settings said, as the logs show it. */
        public String qiniuInfo = "";
        public String currentType = "";
        public String defaultType = "";

        /**
         * Only the logged-in shop is dropped; this session's own fields keep their values.
         */
        public void logout() {
            userInfo = new UserInfo();
        }
    }

    /** A seckill edited elsewhere, for the goods list to show when it comes back. */
    public static final class MsUpdateInfo {
        /**
         * 0 or more names the row to refresh; -1 means nothing is waiting.
         */
        int pos = -1;
        GoodMSBean gms;

        public boolean isNeedRefresh() {
            return pos >= 0;
        }

        public int getPos() {
            return pos;
        }

        public GoodMSBean getGms() {
            return gms;
        }

        /**
         * This returns to the state that isNeedRefresh reports as false.
         */
        public void clear() {
            pos = -1;
            gms = null;
        }
    }
}
