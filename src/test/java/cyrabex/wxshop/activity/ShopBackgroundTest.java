/*
 * Robolectric tests for choosing a shop background: picking a preset from a list, previewing and
 * saving it, taking or picking a photo, cropping and uploading it, and saving its address on the
 * in-process shop server from Net.server(). The login helper registers a fresh shop over plain
 * HTTP, as the login screen does, and stores its session in WxShopApplication.userInfo. Screens
 * started for a result are taken off the shadow queue, their request code is checked, and their
 * intent is used to build the next screen or is answered through receiveResult. tearDown logs out
 * and turns useQiniu off, because both live in static application state that would otherwise reach
 * the next test.
 */
package cyrabex.wxshop.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import cyrabex.wxshop.Net;
import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.beans.ImageWrapper;
import cyrabex.wxshop.netImpl.ImageUploader_;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShopBackgroundTest {
    /**
     * Static so it keeps counting across test instances, which gives each login its own mobile
     * number.
     */
    static int accounts;
    ShopServer server;
    String mobile;
    byte[] picture;

    @Before
    public void setUp() throws Exception {
        server = Net.server();
        // These bytes are written as camera and crop output, and later compared byte for byte with
        // what the server serves back.
        picture = Files.readAllBytes(Paths.get("src/main/res/drawable/header_bg2.png"));
    }

    @After
    public void tearDown() {
        WxShopApplication.session.logout();
        WxShopApplication.session.useQiniu = false;
    }

    /**
     * Posts the form URL-encoded when form is non-null, otherwise sends a GET, and returns the
     * whole body, read one byte at a time.
     */
    private static String http(String url, String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int b; (b = in.read()) >= 0; ) {
            body.write(b);
        }
        // ISO-8859-1 maps each byte to one char, so callers get the exact bytes back with
        // getBytes("ISO-8859-1"), as the image checks do.
        return body.toString("ISO-8859-1");
    }

    /** A new shop, registered and logged in as the login screen does. */
    private void login() throws Exception {
        // A counter of 1 gives 13900000001; the four-digit padding keeps the number at eleven
        // digits up to 9999 logins.
        mobile = "1390000" + String.format("%04d", ++accounts);
        http("http://app.example/qmm/wd/app/verify_code", "mobile=" + mobile);
        // The verify code is read straight from the server; registration needs the verify-code
        // request made before it.
        http("http://app.example/qmm/wd/app/register", "mobile=" + mobile + "&verify_code=" + server.verifyCode(mobile) + "&password=secret1");
        JSONObject d = new JSONObject(http("http://app.example/qmm/wd/app/login", "username=" + mobile + "&password=secret1")).getJSONObject("data");
        // Only the session id and shop id are taken from the login answer; the other fields are
        // left empty.
        WxShopApplication.userInfo.set(d.getString("sessionid"), d.getString("shopid"), "", "", "", "");
    }

    /**
     * Asserts that the next activity started for a result used the expected request code, and
     * returns it so its intent can build or answer that screen.
     */
    private static IntentForResult next(Activity a, int requestCode) {
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        return started;
    }

    private ShopHeaderPhotoPickerActivity_ openPicker() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker is started from a bare host so that a result can be asked for; any code works
        // as long as next checks the same one.
        ShopHeaderPhotoPickerActivity_.builder(host).startForResult(5);
        return Robolectric.buildActivity(ShopHeaderPhotoPickerActivity_.class, next(host, 5).intent).setup().get();
    }

    @Test
    public void presetIsPreviewedSavedAndClosesTheList() throws Exception {
        login();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectPicActivity_.builder(host).startForResult(9);
        SelectPicActivity_ list = Robolectric.buildActivity(SelectPicActivity_.class, next(host, 9).intent).setup().get();
        ListView listView = (ListView) list.findViewById(R.id.listview);
        // The preset list holds three entries, and tapping position 1 picks header_bg2.
        assertEquals(3, listView.getAdapter().getCount());
        shadowOf(listView).performItemClick(1);
        // A preset tap opens the preview for result with code 103, with the chosen image in the
        // wrapper extra.
        IntentForResult preview = next(list, 103);
        String bg = ((ImageWrapper) preview.intent.getSerializableExtra("wrapper")).getImgPath();
        assertEquals("http://cdn.storage.example/shopbg/header_bg2.png", bg);

        ShopPreviewActivity_ shop = Robolectric.buildActivity(ShopPreviewActivity_.class, preview.intent).setup().get();
        // The preview loads the shop page for this shop with the background passed as a
        // URL-encoded bg_url parameter.
        assertEquals("http://app.example/qmm/wd/app/shop_preview?shopid=" + WxShopApplication.userInfo.getShopId()
                + "&bg_url=" + Uri.encode(bg), shadowOf((WebView) shop.findViewById(R.id.contact_webview)).getLastLoadedUrl());
        shop.findViewById(R.id.btn_complete).performClick();
        // The save request is answered asynchronously, so the test waits for the preview to finish
        // before checking its result and the stored background.
        Net.await(shop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(shop).getResultCode());
        assertEquals(bg, server.account(mobile).bg);

        // The list closes itself with RESULT_OK once the preview answers OK.
        shadowOf(list).receiveResult(preview.intent, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    @Test
    public void previewRefusedStaysOpen() throws Exception {
        // No login runs in this test, so the save request has no session and the server refuses
        // it.
        Intent intent = new Intent().putExtra("wrapper", new ImageWrapper()).putExtra("isLoadFirst", false);
        ((ImageWrapper) intent.getSerializableExtra("wrapper")).setImgPath("http://cdn.storage.example/shopbg/header_bg1.png");
        ShopPreviewActivity_ shop = Robolectric.buildActivity(ShopPreviewActivity_.class, intent).setup().get();
        shop.findViewById(R.id.btn_complete).performClick();
        // The failure shows only as a toast, which arrives later; the preview must stay open for
        // another try.
        Net.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("保存失败，请重试", Net.toast());
        assertFalse(shop.isFinishing());
    }

    @Test
    public void photoIsCroppedUploadedAndSaved() throws Exception {
        login();
        ShopHeaderPhotoPickerActivity_ picker = openPicker();
        picker.findViewById(R.id.ll_takephoto).performClick();
        IntentForResult camera = next(picker, 100);
        // The camera intent names its output file in EXTRA_OUTPUT, and the test writes the picture
        // there as the camera would.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(photo.toPath(), picture);
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = next(picker, 102);
        // After the camera answers OK, the crop is requested with code 102 on that same file.
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        Files.write(Paths.get(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), picture);
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // By the time the crop result is handled, the camera file has been deleted; the upload
        // then runs asynchronously and the picker finishes once the background is saved.
        assertFalse(photo.exists());
        Net.await(picker::isFinishing);
        assertNotNull(picker.headerImage.getDrawable());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String bg = server.account(mobile).bg;
        // The saved background is an uploaded address under shop/, and fetching it returns exactly
        // the original bytes.
        assertTrue(bg.startsWith("http://cdn.storage.example/shop/"));
        assertArrayEquals(picture, http(bg, null).getBytes("ISO-8859-1"));
    }

    @Test
    public void galleryPresetsAndCancelledCamera() throws Exception {
        ShopHeaderPhotoPickerActivity_ picker = openPicker();
        picker.findViewById(R.id.ll_fromgallery).performClick();
        IntentForResult gallery = next(picker, 101);
        // The gallery uses code 101 with ACTION_PICK, and the picked content URI becomes the data
        // of the crop request.
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, next(picker, 102).intent.getData());

        picker.findViewById(R.id.ll_takephoto).performClick();
        IntentForResult camera = next(picker, 100);
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        Files.write(photo.toPath(), picture);
        // A cancelled camera still deletes the file it asked the camera to write.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        assertFalse(photo.exists());

        // The server choice opens the preset list with code 103, and an OK from that list closes
        // the picker with OK as well.
        picker.findViewById(R.id.ll_fromserver).performClick();
        IntentForResult presets = next(picker, 103);
        assertEquals(SelectPicActivity_.class.getName(), presets.intent.getComponent().getClassName());
        shadowOf(picker).receiveResult(presets.intent, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    @Test
    public void refusedUploadKeepsThePicker() throws Exception {
        ShopHeaderPhotoPickerActivity_ picker = openPicker();
        // The crop file is filled and onActivityResult is called directly with 102, skipping the
        // camera; with no login, the upload is refused.
        Files.write(Paths.get(picker.cropUri.getPath()), picture);
        picker.onActivityResult(102, Activity.RESULT_OK, null);
        Net.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("上传失败，请重试", Net.toast());
        assertFalse(picker.isFinishing());
        ImageWrapper wrapper = new ImageWrapper(); // the refusal has no data: a failed upload
        wrapper.setCachedImgFile(new File(picker.cropUri.getPath()));
        // Called directly on the same file, the uploader returns false for the refused upload.
        assertFalse(ImageUploader_.getInstance_(picker).uploadImage(wrapper));
    }

    @Test
    public void storageUploadTakesASignedToken() throws Exception {
        // This flag sends uploads down the useQiniu path; tearDown turns it off again.
        WxShopApplication.session.useQiniu = true;
        File file = File.createTempFile("img", ".jpg");
        Files.write(file.toPath(), picture);
        ImageWrapper wrapper = new ImageWrapper();
        wrapper.setCachedImgFile(file);
        // The static field is replaced for one upload that has to fail, and restored in finally so
        // that the second upload and later tests see its earlier value.
        String secret = com.qiniu.upload.tool.a.c;
        com.qiniu.upload.tool.a.c = "not-the-secret";
        try {
            assertFalse(ImageUploader_.getInstance_(RuntimeEnvironment.getApplication()).uploadImage(wrapper));
        } finally {
            com.qiniu.upload.tool.a.c = secret;
        }
        // The failed upload leaves the local path in the wrapper, and the file is still there for
        // the second attempt.
        assertEquals(file.getPath(), wrapper.getImgPath());
        assertTrue(ImageUploader_.getInstance_(RuntimeEnvironment.getApplication()).uploadImage(wrapper));
        // On success the wrapper holds the uploaded address, a name of hex digits and dashes
        // ending in .jpg, and the local file is deleted.
        assertTrue(wrapper.getImgPath().matches("http://cdn\\.storage\\.example/[-0-9a-f]+\\.jpg"));
        assertFalse(file.exists());
        assertArrayEquals(picture, http(wrapper.getImgPath(), null).getBytes("ISO-8859-1"));
    }
}
