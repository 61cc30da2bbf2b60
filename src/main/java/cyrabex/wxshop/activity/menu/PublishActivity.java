/*
 * Hosts the publish web page and links it to native picture picking, uploading and WeChat sharing.
 * Page script reaches native code through five named bridge objects, and these bridges and the
 * other helper classes write into this activity's package-private fields. A single picked picture
 * is uploaded directly. A multi-selection is compressed on a worker thread and then uploaded
 * through uploadHandler. ShareSDK results are reposted through UIHandler and shown as toasts in
 * handleMessage.
 */
package cyrabex.wxshop.activity.menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.beans.ShareBean;
import cyrabex.wxshop.callback.BaseCallback;
import cyrabex.wxshop.config.UrlConfig;
import cyrabex.wxshop.photo.ImagePicker;
import cyrabex.wxshop.photo.PhotoResult;
import cyrabex.wxshop.netImpl.UploadPic4QiNiuImpl;
import cyrabex.wxshop.netImpl.UploadPicImpl;
import cyrabex.wxshop.netImpl.UploadPicMulImpl;
import cyrabex.wxshop.selectpic.ImageItem;
import cyrabex.wxshop.ui.AppUtils;

@SuppressLint("SetJavaScriptEnabled")
public class PublishActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {

	/**
	 * Set in onCreate; the client, bridge and handler classes call loadUrl on it.
	 */
	WebView webView = null;

	/**
	 * Each listener callback packs its outcome into a Message: arg1 = 1 done, 2 error or 3
	 * cancelled, arg2 = action, obj = platform or error. handleMessage consumes these.
	 */
	@Override
	public void onCancel(Platform arg0, int arg1) {
		Message msg = new Message();
		msg.arg1 = 3;
		msg.arg2 = arg1;
		msg.obj = arg0;
		UIHandler.sendMessage(msg, this);

	}

	@Override
	public void onComplete(Platform arg0, int arg1,
			HashMap<String, Object> arg2) {
		Message msg = new Message();
		msg.arg1 = 1;
		msg.arg2 = arg1;
		msg.obj = arg0;
		UIHandler.sendMessage(msg, this);

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.publish_view);

		publishButton = (Button) findViewById(R.id.publish_btn);
		offlineView = findViewById(R.id.offline_container);
		
		webView = (WebView) findViewById(R.id.publishview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);

		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setSavePassword(false);

		webView.setWebViewClient(new PublishWebViewClient(this));
		webView.setWebChromeClient(new PublishChromeClient(this));
		// Pairs with the stopSDK call in onDestroy, which runs only if this instance did the init.
		if (!shareSdkStarted) {
			ShareSDK.initSDK(this);
			shareSdkStarted = true;
		}

		webView.loadUrl(UrlConfig.getInstance().getPublishUrl(this));

		// 同步cookie
		AppUtils.syncCookie(UrlConfig.getInstance().getPublishUrl(this), this);
		// Each name becomes a global object that page script calls, for example
		// stub.jsMethod(json).
		webView.addJavascriptInterface(new CameraJsInterface(this), "takepic");
		webView.addJavascriptInterface(new JsToJava(this), "stub");
		webView.addJavascriptInterface(new WxMomentJsInterface(this), "share_friendcricle");
		webView.addJavascriptInterface(new WxFriendJsInterface(this), "sharefriend");
		webView.addJavascriptInterface(new ShareJsInterface(this), "sharesocial");

		MobclickAgent.onEvent(PublishActivity.this, "release");
		
		findViewById(R.id.close_btn).setOnClickListener(
				new CloseClickListener(this));
	}

	/**
	 * Deletes each compressed cache copy and skips items without smallPicPath. It then empties the
	 * shared selection and the task list. UploadHandler calls it once urls reach the page.
	 */
	public final void clearPicItems() {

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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 gives one picture; its url reaches the page through uploadCallback.
		if(requestCode == 100){
			if(resultCode == RESULT_OK){
				PhotoResult result = ImagePicker.getInstance().handleActivityResult(resultCode, data);
				if(result != null){
					String uptoken = AppUtils.getUploadToken();
					
					
					// The session's useQiniu flag picks the uploader; only that variant takes the
					// token.
					UploadPicImpl upload = WxShopApplication.session.useQiniu ? new UploadPic4QiNiuImpl(PublishActivity.this, uptoken) : new UploadPicImpl(PublishActivity.this);
					Bundle param = new Bundle();
					param.putString("fileUrl", result.getPath());
					param.putString("fileName", result.getName());
					upload.request(param, uploadCallback);
					MobclickAgent.onEvent(PublishActivity.this, "Upload");
				}
			}
		} else if (requestCode == 101) {
			if (WxShopApplication.selectedImages.size() == 0)
				return;
			int size = WxShopApplication.selectedImages.size();
			// Tells the page how many uploads to expect, for example iosUploadStart(3) for three
			// pictures, before compression starts.
			webView.loadUrl("javascript:iosUploadStart(" + size + ")");
			ImagePicker.getInstance().initStorage(this);
			new Thread(new ImageCopyTask(this)).start();
		}

	}

	private boolean shareSdkStarted;

	private BaseCallback uploadCallback = new PictureUrlCallback(this, this);
	
	Handler toastHandler = new ToastHandler(this);
	
	View.OnClickListener shareClickListener = new ShareClickListener(this);
	String pictureUrl;

	Button publishButton;
	View offlineView;
	/**
	 * Null until a bridge call sets it; each share path checks it before sharing.
	 */
	ShareBean shareBean;
	/**
	 * ShareDialogListener maps position 0 to WechatMoments and position 1 to Wechat.
	 */
	String shareItems[];

	@Override
	protected void onDestroy() {
		if (shareSdkStarted) {
			ShareSDK.stopSDK(this);
		}
		// Cleared so that no picked pictures carry over to the next screen.
		WxShopApplication.selectedImages.clear();
		this.uploadTasks.clear();
		super.onDestroy();
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		arg2.printStackTrace();
		Message msg = new Message();
		msg.arg1 = 2;
		msg.arg2 = arg1;
		msg.obj = arg2;
		UIHandler.sendMessage(msg, this);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
			overridePendingTransition(R.anim.alpha_out,
					R.anim.slide_out_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Switches on arg1, not what, to match the three listener callbacks.
		switch (msg.arg1) {
		case 1: {
			// 成功
			Platform plat = (Platform) msg.obj;
			String text = plat.getName()+"分享成功";
			Toast.makeText(PublishActivity.this, text, Toast.LENGTH_SHORT).show();
		}
			break;
		case 2:
			// 失败
			String expName = msg.obj.getClass().getSimpleName();
			if ("WechatClientNotExistException".equals(expName) || 
					"WechatTimelineNotSupportedException".equals(expName)) {
				Toast.makeText(
						PublishActivity.this,
						getString(R.string.wechat_client_inavailable),
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(
						PublishActivity.this,
						getString(R.string.no_share_content),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 3:
			// 取消
			Platform plat = (Platform) msg.obj;
			Toast.makeText(PublishActivity.this, plat.getName()+"取消分享", Toast.LENGTH_SHORT).show();
			break;
		}
		return false;
	}

	/**
	 * Built during construction on the main thread, so message 4 from ImageCopyTask's worker
	 * thread is handled on the main looper.
	 */
	Handler uploadHandler = new UploadHandler(this);

	/**
	 * One entry per started picture upload; message 5 waits until every entry has ended.
	 */
	ArrayList<UploadPicMulImpl> uploadTasks = new ArrayList<UploadPicMulImpl>();

}
