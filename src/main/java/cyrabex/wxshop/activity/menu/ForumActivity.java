/*
 * Community forum screen: a WebView loads a forum page built from the signed-in user's details,
 * and page script asks for photos through the "takepic" bridge. Request code 100 uploads one photo
 * at once and returns its URL to the page through UploadUrlCallback. Code 101 works on the shared
 * selectedImages list: ImageSaveRunnable compresses them on a background thread, UiHandler uploads
 * them into uploadTasks and hands the URLs back to the page. Package helpers use the
 * package-visible fields directly.
 */
package cyrabex.wxshop.activity.menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.callback.BaseCallback;
import cyrabex.wxshop.photo.PhotoResult;
import cyrabex.wxshop.photo.ImagePicker;
import cyrabex.wxshop.netImpl.UploadPic4QiNiuImpl;
import cyrabex.wxshop.netImpl.UploadPicImpl;
import cyrabex.wxshop.netImpl.UploadPicMul4QniuImpl;
import cyrabex.wxshop.netImpl.UploadPicMulImpl;
import cyrabex.wxshop.selectpic.ImageItem;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.Logger;
import cyrabex.wxshop.view.LoadingDialog;

@SuppressLint("SetJavaScriptEnabled")
public class ForumActivity extends BaseActivity {

	WebView webView = null;
	View emptyView;
	String uploadUrl;
	private String url;
	String userAgent = null;
	LoadingDialog loadingDialog;
	/**
	 * One task per selected image, added by UiHandler when uploads start and emptied by
	 * clearSelectedPics once every task has ended.
	 */
	ArrayList<UploadPicMulImpl> uploadTasks = new ArrayList<UploadPicMulImpl>();
	Handler uploadHandler = new UiHandler(this);
	Handler toastHandler = new ToastHandler(this);
	private BaseCallback uploadCallback = new UploadUrlCallback(this, this);


	/**
	 * Deletes each image's compressed copy when smallPicPath is set, then empties the shared
	 * selection and the task list so the next pick starts fresh.
	 */
	public final void clearSelectedPics() {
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			if (resultCode == RESULT_OK) {
				// ImagePicker turns the result into one PhotoResult; a null result ends the
				// branch, otherwise its path and name go into a Bundle for a single QiNiu upload
				// with a freshly fetched token.
				PhotoResult pr = ImagePicker.getInstance()
						.handleActivityResult(resultCode, data);
				if (pr == null) {
					break;
				}
				String uploadToken = AppUtils.getUploadToken();
				UploadPicImpl model = new UploadPic4QiNiuImpl(
						ForumActivity.this, uploadToken);
				Bundle bundle = new Bundle();
				bundle.putString("fileUrl", pr.getPath());
				bundle.putString("fileName", pr.getName());
				model.request(bundle, uploadCallback);
			}
			break;
		case 101:
			// This branch ignores resultCode and acts only when images are selected; e.g. with 3
			// images the page gets iosUploadStart(3), then compression runs on a new thread that
			// later sends UiHandler message 4.
			if (WxShopApplication.selectedImages.size() != 0) {
				int total = WxShopApplication.selectedImages.size();
				webView.loadUrl("javascript:iosUploadStart(" + total + ")");
				ImagePicker.getInstance().initStorage(ForumActivity.this);
				new Thread(new ImageSaveRunnable(this)).start();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forum);
		emptyView = findViewById(R.id.empty);
		findViewById(R.id.forum_back)
				.setOnClickListener(new FinishClickListener(this));
		// Each user value is percent-encoded with Uri.encode so a space or '&' in a nickname
		// cannot break the query string; e.g. a space becomes %20.
		url = "https://mb.community.example/?openid="
				+ Uri.encode(WxShopApplication.userInfo.getOpenId()) + "&nickname="
				+ Uri.encode(WxShopApplication.userInfo.getNickName()) + "&platform=android&app_type=1&social_type=2"
		+ "&avatar=" + Uri.encode(WxShopApplication.userInfo.getAvatar());
		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		String versionName = AppUtils.getVersionName(this);
		if (versionName != null) {
			// Dots are stripped, so version "2.3.1" becomes "231" and the agent ends in "
			// appversion=231"; with no version name the default agent stays.
			versionName = versionName.replaceAll("\\.", "");
			userAgent = webView.getSettings().getUserAgentString()
					+ " appversion=" + versionName;
			Logger.logInfo("userAgent : " + userAgent);
		}
		if (userAgent != null) {
			webView.getSettings().setUserAgentString(userAgent);
		}
		webView.setWebChromeClient(new ForumWebChromeClient(this));
		webView.setWebViewClient(new ForumWebViewClient(this));
		webView.loadUrl(url);
		webView.addJavascriptInterface(new CameraJsInterface(this), "takepic");
		MobclickAgent.onEvent(ForumActivity.this, "exchange_page");
	}

	/**
	 * Back steps through the WebView history and finishes only when none is left; true consumes
	 * the key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}

		return true;
	}
}
