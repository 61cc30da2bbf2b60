/*
 * Robolectric tests drive the shop's web screens end to end against the ShopServer that
 * Net.server() returns, inspecting shadows rather than a device. Each test starts from setUp,
 * which logs one account in and writes its session and shop id into the static
 * WxShopApplication.userInfo; the screens under test read that shared state, and the tests read it
 * back. Page-to-app calls are simulated by invoking the WebView's registered JavaScript interfaces
 * through js(). App-to-page calls are observed as the last javascript: URL the WebView loaded.
 * Uploads and saves are confirmed on the server's files map and account records, waiting with
 * Net.await where work finishes later.
 */
package cyrabex.wxshop.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import cyrabex.wxshop.Net;
import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.activity.LoginActivity;
import cyrabex.wxshop.activity.ShareGuideActivity;
import cyrabex.wxshop.activity.share.ShareActivity;
import cyrabex.wxshop.photo.ImagePicker;
import cyrabex.wxshop.selectpic.AlbumActivity;
import shopserver.ShopServer;

/** The shop's web screens: the page's interfaces, pictures picked and uploaded, sharing, shop info. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Share payload the page would pass to the app. The tests expect title to reach EXTRA_TITLE
     * for a plain share, title_frindCircle for a moments share, and link to reach shareBean.link
     * and the "url" extra.
     */
    static final String SHARE = "{\"link\":\"http://shop-share.example/shop/1\",\"title\":\"我的店\",\"desc\":\"好货\","
            + "\"title_frindCircle\":\"朋友圈标题\",\"MsgImg\":\"http://cdn.storage.example/a.jpg\"}";
    /**
     * Set in setUp for each test; its account records and files map are the ground truth for what
     * saves and uploads actually reached the server.
     */
    ShopServer server;

    /** The device's pictures, as the media provider lists them. */
    public static class Media extends ContentProvider {
        /**
         * Static and shared by every provider instance and every test. Its single _data column
         * holds file paths, the column the picture code reads; the album test appends rows, and
         * the avatar test swaps in a fresh cursor so only its own picture is listed.
         */
        static MatrixCursor rows = new MatrixCursor(new String[] {"_data"});
        public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and sort order and always returns the same
         * cursor, first rewinding it to before the first row so each reader starts from the top
         * even if an earlier one moved it.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { rows.moveToPosition(-1); return rows; }
        public String getType(Uri u) { return null; }
        /**
         * Writes are inert: insert returns null, and delete and update report zero rows.
         */
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        // Each test logs in afresh; the session id from openSession is stored together with that
        // account's shopId, so server calls from the screens are accepted unless a test swaps the
        // session.
        server = Net.server();
        String session = server.openSession("13900139000", "secret0");
        WxShopApplication.userInfo.set(session, server.account("13900139000").shopId, "小店", "", "小店", "o1");
        // Reset to false before every test; only publishTakesPictureToStorageAndShares sets it to
        // true.
        WxShopApplication.session.useQiniu = false;
        // Cleared so share screens start with nothing to share, which shareGuideAndOneKeyShare
        // checks first.
        WxShopApplication.shareBean = null;
        // picture() writes under external storage, and the avatar test unmounts it, so every test
        // starts mounted again.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /**
     * Fetches the object registered under name on the WebView's shadow and calls the first
     * declared method whose name matches, ignoring parameter types, so with overloads the chosen
     * one depends on reflection order. Throws NoSuchMethodException when none matches. The call
     * runs directly on the test thread, which is why tests idle the main looper before checking UI
     * results.
     */
    static Object js(WebView web, String name, String method, Object... args) throws Exception {
        Object target = shadowOf(web).getJavascriptInterface(name);
        for (Method m : target.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    /**
     * Writes a real 40-wide, 30-high JPEG at quality 90 in the external storage root and returns
     * its path; the publish test relies on these exact dimensions to detect rotation.
     */
    static String picture(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, new FileOutputStream(file));
        return file.getPath();
    }

    /**
     * Clicks a row of the options list in the newest dialog. The number's meaning depends on which
     * menu is open: in the picture menu 1 starts the camera and 2 the album, while in the page
     * action menu 1 shares to moments, 3 is one-key share and 4 copies the address.
     */
    static void chooseOption(int position) {
        ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.options_listview);
        shadowOf(options).performItemClick(position);
    }

    /**
     * Registers a package with only its name set, which is enough for the app's installed check;
     * before this call, share attempts end in the not-installed toast.
     */
    static void installWechat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Assumes the newest dialog is an AlertDialog with a negative button; idling the main looper
     * afterward runs the click's posted work before the caller asserts.
     */
    static void cancelLatestDialog() {
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Includes javascript: URLs, so it shows the app's latest call into the page as well as the
     * latest navigation.
     */
    static String lastUrl(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void shopPageSharesAndOpensShopInfo() throws Exception {
        ManageShopActivity a = Robolectric.buildActivity(ManageShopActivity.class).setup().get();
        WebView web = a.webView;
        // Setup alone loads the shop page.
        assertEquals("http://app.example/qmm/wd/app/shop", lastUrl(web));
        js(web, "stub_android_friend", "clickOnAndroid", SHARE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No package registered yet, so the share stops with a toast and starts nothing.
        assertEquals("没有安装微信，无法分享", ShadowToast.getTextOfLatestToast());
        installWechat();
        js(web, "stub_android_friend", "clickOnAndroid", SHARE);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The started share activity carries the payload's title field.
        assertEquals("我的店", shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("Wechat分享成功", ShadowToast.getTextOfLatestToast());
        js(web, "stub_android_shopshare", "clickOnAndroid", SHARE);
        assertEquals(ShareGuideActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The shop-share interface stores the parsed payload globally before opening the guide
        // screen.
        assertEquals("http://shop-share.example/shop/1", WxShopApplication.shareBean.link);
        android.webkit.JsResult confirm = org.robolectric.shadow.api.Shadow.newInstanceOf(android.webkit.JsResult.class);
        // The page's confirm is shown as a native dialog; cancelling it must cancel the JsResult,
        // otherwise the page would treat it as confirmed.
        shadowOf(web).getWebChromeClient().onJsConfirm(web, "x", "删除商品？", confirm);
        cancelLatestDialog(); // the page's confirm returns false
        assertTrue(((org.robolectric.shadows.ShadowJsResult) org.robolectric.shadow.api.Shadow.extract(confirm)).wasCancelled());
        js(web, "stub_android_editshop", "clickOnAndroid", "");
        assertEquals(ShopInfoActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Navigating to the timeout path sends the user to login and clears the stored session.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.example/qmm/wd/app/timeout");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(WxShopApplication.userInfo.getSessionId().isEmpty());
    }

    @Test
    public void pageMenuSharesWhatThePageGave() throws Exception {
        final ManageShopActivity a = Robolectric.buildActivity(ManageShopActivity.class).setup().get();
        // The menu's choices depend on the page that finished loading, here an item detail page.
        shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, "http://app.example/qmm/wd/app/item_detail/1");
        a.actionButton.performClick();
        chooseOption(1); // nothing from the page yet
        assertEquals(a.getString(R.string.moments_failed_no_title), Net.toast());
        // The "stub" interface stores the page's share data, which later menu choices use.
        js(a.webView, "stub", "jsMethod", SHARE);
        installWechat();
        a.actionButton.performClick();
        chooseOption(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Moments sharing uses title_frindCircle rather than title.
        assertEquals("朋友圈标题", shadowOf(a).getNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE));
        a.actionButton.performClick();
        chooseOption(3); // one-key, once the page's data is stored
        // The one-key share screen starts only after later work, so the test polls until an
        // activity has been queued.
        Net.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(ShareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.actionButton.performClick();
        chooseOption(4);
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("CopyUrlGuideActivity_"));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) a.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied address ends with the shop id from userInfo rather than the payload's link.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/shop/" + WxShopApplication.userInfo.getShopId()));
    }

    @Test
    public void albumPicturesUploadedToShopPage() throws Exception {
        final ManageShopActivity a = Robolectric.buildActivity(ManageShopActivity.class).setup().get();
        js(a.webView, "takepic", "clickOnAndroid");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Picture menu row 2 opens the album for a result.
        chooseOption(2);
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());

        Media.rows.addRow(new Object[] {picture("p1.jpg")});
        Media.rows.addRow(new Object[] {picture("p2.jpg")});
        ShadowContentResolver.registerProviderInternal("media", Robolectric.setupContentProvider(Media.class));
        AlbumActivity albumScreen = Robolectric.buildActivity(AlbumActivity.class, album).setup().get();
        ListView list = (ListView) albumScreen.findViewById(R.id.album_list);
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(1);
        albumScreen.findViewById(R.id.album_done).performClick();
        // Choosing two rows and pressing done returns RESULT_OK and leaves both pictures in the
        // shared selectedImages list.
        assertEquals(Activity.RESULT_OK, shadowOf(albumScreen).getResultCode());
        assertEquals(2, WxShopApplication.selectedImages.size());

        shadowOf(a).receiveResult(album, Activity.RESULT_OK, null);
        // On the album result the page is first told how many uploads start, here 2.
        assertEquals("javascript:iosUploadStart(2)", lastUrl(a.webView));
        Net.await(() -> lastUrl(a.webView).startsWith("javascript:iosCamera"));
        // The regex strips everything up to "('" and the closing "')", so
        // javascript:iosCamera('u1,u2') becomes "u1,u2", which splits into two URLs.
        String[] urls = lastUrl(a.webView).replaceAll(".*\\('|'\\)", "").split(",");
        assertEquals(2, urls.length);
        // The text after the last slash of an uploaded URL is the server's key for the stored
        // file.
        assertTrue(server.files.containsKey(urls[1].substring(urls[1].lastIndexOf('/') + 1)));
        // After the uploads the shared selection is emptied.
        assertEquals(0, WxShopApplication.selectedImages.size());
    }

    @Test
    public void publishTakesPictureToStorageAndShares() throws Exception {
        WxShopApplication.session.useQiniu = true;
        final PublishActivity a = Robolectric.buildActivity(PublishActivity.class).setup().get();
        // The publish screen opens the new-item page with its share button hidden.
        assertEquals("http://shop.example/qmm/wd/app/newitem", lastUrl(a.webView));
        assertEquals(android.view.View.INVISIBLE, a.publishButton.getVisibility());
        js(a.webView, "takepic", "clickOnAndroid");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        chooseOption(1);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // Picture menu row 1 starts the camera capture action.
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        android.media.ExifInterface exif = new android.media.ExifInterface(picture("p3.jpg"));
        exif.setAttribute(android.media.ExifInterface.TAG_ORIENTATION, "6"); // taken turned a quarter
        exif.saveAttributes();
        // Stands in for the camera: a 40x30 JPEG tagged with orientation 6 is moved to the path
        // the picker handed to the camera.
        new File(Environment.getExternalStorageDirectory(), "p3.jpg").renameTo(new File(ImagePicker.getInstance().getCameraFilePath()));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // With useQiniu on, the test expects the URL passed back to the page to be on the storage
        // host.
        Net.await(() -> lastUrl(a.webView).startsWith("javascript:iosCamera('http://cdn.storage.example/"));
        Bitmap sent = android.graphics.BitmapFactory.decodeFile(cyrabex.wxshop.net.FileStorage.getImageDir() + "idphoto1");
        assertEquals(30, sent.getWidth()); // compressed and turned upright: 40x30 became 30x40
        assertEquals(40, sent.getHeight());

        shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, "http://shop.example/qmm/wd/app/item_detail/1");
        // Navigating to an item detail page shows the share button.
        assertEquals(android.view.View.VISIBLE, a.publishButton.getVisibility()); // the item's page offers sharing
        shadowOf(a.webView).getWebViewClient().onPageFinished(a.webView, "http://app.example/qmm/wd/app/item_detail/1");
        js(a.webView, "stub", "jsMethod", SHARE);
        a.publishButton.performClick();
        // Pressing the button asks the page for its share data by loading funForWeixin().
        assertEquals("javascript:funForWeixin()", lastUrl(a.webView));
        chooseOption(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No package was registered in this test, so the moments share ends in the not-installed
        // toast.
        assertEquals("没有安装微信，无法分享", ShadowToast.getTextOfLatestToast());
        js(a.webView, "sharesocial", "clickOnAndroid", SHARE);
        // The sharesocial interface opens the one-key share screen.
        assertEquals(ShareActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // the page's host says that the session timed out: log in again
        shadowOf(a.webView).getWebViewClient().shouldOverrideUrlLoading(a.webView, "http://shop.example/qmm/wd/app/timeout");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.close_btn).performClick();
        // The close button finishes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void forumUploadsSeveralPictures() throws Exception {
        // Gives the user a nickname containing a space and an ampersand to check how it is encoded
        // in the forum URL.
        WxShopApplication.userInfo.set(WxShopApplication.userInfo.getSessionId(), WxShopApplication.userInfo.getShopId(), "小店", "", "小 店&", "o1");
        final ForumActivity a = Robolectric.buildActivity(ForumActivity.class).setup().get();
        // The openid and the percent-encoded nickname, with %20 for the space and %26 for the
        // ampersand, go into the query string.
        assertTrue(lastUrl(a.webView).startsWith("https://mb.community.example/?openid=o1&nickname=%E5%B0%8F%20%E5%BA%97%26&"));
        android.webkit.JsResult confirm = org.robolectric.shadow.api.Shadow.newInstanceOf(android.webkit.JsResult.class);
        shadowOf(a.webView).getWebChromeClient().onJsConfirm(a.webView, "x", "删除帖子？", confirm);
        cancelLatestDialog();
        assertTrue(((org.robolectric.shadows.ShadowJsResult) org.robolectric.shadow.api.Shadow.extract(confirm)).wasCancelled());
        // Volume up is passed to onKeyDown but leaves the forum open.
        a.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_UP, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(!a.isFinishing()); // only back closes the forum
        js(a.webView, "takepic", "clickOnAndroid");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        chooseOption(2);
        // The selection is filled directly instead of through the album screen; the forum uploads
        // whatever selectedImages holds when the result arrives.
        WxShopApplication.selectedImages.add(new cyrabex.wxshop.selectpic.ImageItem(picture("p4.jpg")));
        WxShopApplication.selectedImages.add(new cyrabex.wxshop.selectpic.ImageItem(picture("p5.jpg")));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Net.await(() -> lastUrl(a.webView).startsWith("javascript:getuploadimg"));
        // Splitting the final getuploadimg call on spaces gives two pieces, one per uploaded
        // picture.
        assertEquals(2, lastUrl(a.webView).split(" ").length);
        // The loading dialog field is null once uploading finishes.
        assertNull(a.loadingDialog);
    }

    @Test
    public void shareGuideAndOneKeyShare() throws Exception {
        ShareGuideActivity guide = Robolectric.buildActivity(ShareGuideActivity.class).setup().get();
        guide.findViewById(R.id.layout_friends).performClick();
        // With no shareBean, the guide only toasts.
        assertEquals("没有可分享的内容", Net.toast());
        // Reset so the next assertion sees the toast from the one-key screen rather than the
        // guide's.
        ShadowToast.reset();
        // The one-key share screen finishes itself on creation when there is nothing to share,
        // toasting the same message.
        assertTrue(Robolectric.buildActivity(ShareActivity.class).setup().get().isFinishing());
        assertEquals("没有可分享的内容", Net.toast());

        WxShopApplication.shareBean = cyrabex.wxshop.ui.AppUtils.parseShareBean(SHARE);
        installWechat();
        guide.findViewById(R.id.layout_friends).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // From the guide, the friends row shares to moments using title_frindCircle.
        assertEquals("朋友圈标题", shadowOf(guide).getNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE));
        guide.findViewById(R.id.layout_copy_address).performClick();
        assertTrue(shadowOf(guide).getNextStartedActivity().getComponent().getClassName().endsWith("CopyUrlGuideActivity_"));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        share.findViewById(R.id.iv_sharewx).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The direct share gets the payload's link as its "url" extra.
        assertEquals("http://shop-share.example/shop/1", shadowOf(share).getNextStartedActivity().getStringExtra("url"));
        assertEquals("Wechat分享成功", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.iv_sharemoments).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("朋友圈标题", shadowOf(share).getNextStartedActivity().getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("WechatMoments分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopInfoSaved() throws Exception {
        final ShopInfoActivity a = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        EditText name = (EditText) a.findViewById(R.id.shop_info_name);
        // The name field is filled from userInfo.
        assertEquals("小店", name.getText().toString());
        name.setText(" ");
        a.findViewById(R.id.shop_info_save).performClick();
        // A name of only whitespace is rejected with a toast before any save is sent.
        assertEquals("请输入店铺名称", Net.toast());
        name.setText("新名字");
        String session = WxShopApplication.userInfo.getSessionId();
        // An unknown session id makes the server refuse the save.
        WxShopApplication.userInfo.set("expired", WxShopApplication.userInfo.getShopId(), "小店", "", "小店", "o1");
        a.findViewById(R.id.shop_info_save).performClick(); // refused: the screen stays, nothing kept
        // Waits until the progress dialog closes; the refused save leaves the screen open and the
        // server's name unchanged.
        Net.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!a.isFinishing());
        assertEquals("小店", server.account("13900139000").shopName);
        // Restores the real session so the same save succeeds.
        WxShopApplication.userInfo.set(session, WxShopApplication.userInfo.getShopId(), "小店", "", "小店", "o1");
        a.findViewById(R.id.shop_info_save).performClick();
        Net.await(a::isFinishing);
        assertEquals("保存成功", Net.toast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("新名字", server.account("13900139000").shopName);
        // A successful save updates both the server account and the local userInfo.
        assertEquals("新名字", WxShopApplication.userInfo.getShopName());
    }

    @Test
    public void avatarFromGalleryCroppedUploadedAndSavedSilently() throws Exception {
        final ShopInfoActivity a = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        a.findViewById(R.id.shop_info_avatar).performClick();
        // With storage removed, row 1 only shows the storage tip and starts no activity.
        chooseOption(1); // no storage: nothing starts
        assertEquals(a.getString(R.string.sd_not_exist_tips), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowToast.reset();
        a.findViewById(R.id.shop_info_avatar).performClick();
        chooseOption(2);
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        // Row 2 opens the system picker.
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Media.rows = new MatrixCursor(new String[] {"_data"});
        Media.rows.addRow(new Object[] {picture("p6.jpg")});
        ShadowContentResolver.registerProviderInternal("media", Robolectric.setupContentProvider(Media.class));
        // Media is re-registered with a fresh cursor listing only p6 before the picker's content
        // uri is delivered.
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/6")));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop request is made on the uri the picker returned.
        assertEquals(Uri.parse("content://media/external/images/media/6"), crop.getData());
        Bitmap cropped = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // The crop answers with a 20x20 bitmap in its "data" extra, which is uploaded and saved as
        // the avatar.
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        Net.await(a::isFinishing);
        // ShadowToast was reset before this part, so zero toasts shows that a successful avatar
        // save shows none.
        assertEquals(0, ShadowToast.shownToastCount()); // saved silently
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String avatar = WxShopApplication.userInfo.getAvatar();
        assertEquals(avatar, server.account("13900139000").avatar);
        // The avatar URL stored locally matches the account's and names a file the server holds.
        assertTrue(server.files.containsKey(avatar.substring(avatar.lastIndexOf('/') + 1)));
        File kept = new File(cyrabex.wxshop.net.FileStorage.getImageDir() + "idphoto1");
        long size = kept.length(); // a crop answer without a picture leaves the last one as it is
        // handleActivityResult still returns the idphoto1 file path when the answer has
        // return-data but no picture.
        assertEquals(kept.getPath(), ImagePicker.getInstance().handleActivityResult(Activity.RESULT_OK, new Intent().putExtra("return-data", true)).getPath());
        assertEquals(size, kept.length());
    }

    @Test
    public void failedUploadRetriedUntilItEnds() throws Exception {
        final ForumActivity forum = Robolectric.buildActivity(ForumActivity.class).setup().get();
        final String made = picture("p7.jpg");
        // Nothing exists at this path yet, so the first upload fails.
        final String late = Environment.getExternalStorageDirectory() + "/late.jpg";
        final int[] ends = {0};
        final java.util.List<Boolean> finishes = new java.util.ArrayList<>();
        android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper()) {
            public void handleMessage(android.os.Message msg) {
                // Counts only messages whose what is 5, the message the upload sends when it is
                // finished for good.
                ends[0] += msg.what == 5 ? 1 : 0;
            }
        };
        cyrabex.wxshop.selectpic.ImageItem item = new cyrabex.wxshop.selectpic.ImageItem(late);
        item.smallPicPath = late;
        // The forum serves as the context and the handler receives progress messages.
        cyrabex.wxshop.netImpl.UploadPicMulImpl task = new cyrabex.wxshop.netImpl.UploadPicMulImpl(forum, item, handler);
        task.request(null, new UploadRetryCallback(forum, forum, task) {
            public void onFinish(boolean ok, cyrabex.wxshop.netImpl.UploadPicMulImpl t) {
                finishes.add(ok);
                new File(made).renameTo(new File(late)); // the picture is there for the retry
                super.onFinish(ok, t);
            }
        });
        // One end message arrives after a failed attempt and a successful retry, recorded in order
        // as false then true.
        Net.await(() -> ends[0] == 1);
        assertEquals(java.util.Arrays.asList(false, true), finishes);
        assertTrue(task.isUploadEnd() && task.isUploadSuccess());
        // The URL returned by the successful retry names a file the server holds.
        assertTrue(server.files.containsKey(task.getReturnURL().substring(task.getReturnURL().lastIndexOf('/') + 1)));

        finishes.clear(); // a picture that never comes: three tries, then ended without a URL
        item = new cyrabex.wxshop.selectpic.ImageItem(late + ".gone");
        item.smallPicPath = item.imagePath;
        // This variant takes an index and an upload token from AppUtils.
        task = new cyrabex.wxshop.netImpl.UploadPicMul4QniuImpl(forum, item, handler, 0, cyrabex.wxshop.ui.AppUtils.getUploadToken());
        task.request(null, new UploadRetryCallback(forum, forum, task) {
            public void onFinish(boolean ok, cyrabex.wxshop.netImpl.UploadPicMulImpl t) {
                finishes.add(ok);
                super.onFinish(ok, t);
            }
        });
        Net.await(() -> ends[0] == 2);
        // Both finishes reported failure before the single end message arrived.
        assertEquals(java.util.Arrays.asList(false, false), finishes);
        assertTrue(task.isUploadEnd() && !task.isUploadSuccess());
        // An upload that ends without success leaves no return URL.
        assertNull(task.getReturnURL());
    }
}
