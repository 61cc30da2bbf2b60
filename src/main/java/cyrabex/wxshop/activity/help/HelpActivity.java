/*
 * Help screen that shows a help page in a WebView, with a back button that closes it and a demo
 * button that opens the demo storefront. The listeners and web clients in this package are given
 * the activity and reach its package-visible webView, emptyView and loadingDialog fields directly.
 * HelpWebViewClient decides whether the page or the empty view shows and owns the loading dialog's
 * lifetime. HelpWebChromeClient turns page alerts into native dialogs.
 */
package cyrabex.wxshop.activity.help;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.config.ApiConfig;
import cyrabex.wxshop.view.LoadingDialog;

public class HelpActivity extends BaseActivity {

	WebView webView = null;
	View emptyView;
	LoadingDialog loadingDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.help_activity_main);

		emptyView = findViewById(R.id.empty);

		findViewById(R.id.help_back).setOnClickListener(
				new CloseClickListener(this));
		findViewById(R.id.demo_view).setOnClickListener(
				new DemoClickListener(this));

		webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setWebViewClient(new HelpWebViewClient(this));
		webView.setWebChromeClient(new HelpWebChromeClient(this));
		ApiConfig.init();
		webView.loadUrl("http://www.storefront.example/how");

		MobclickAgent.onEvent(HelpActivity.this, "help");

	}

	/**
	 * Back first walks the WebView's history and finishes the activity only when there is no
	 * earlier page; returning true consumes the key in both cases.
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
