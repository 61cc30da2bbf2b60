/*
 * Web page screen that shows a title bar, a loading indicator and a WebView. onCreate sets the
 * layout, takes the title from the "title" extra or falls back to a string resource, and loads the
 * "url" extra unless "isLoadFirst" is false. loadUrl wires the back button, configures the WebView
 * with JavaScript and DOM storage on, attaches download, page and chrome clients, syncs cookies,
 * and then starts the load. The back key walks the page history and finishes the activity when
 * there is nothing to go back to.
 */
package cyrabex.wxshop.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.ToastUtil;

public class GeneralWebViewActivity
  extends BaseActivity
{
  View loadingView;
  WebView webView = null;
  View loadFailView;
  private ImageView loadingImage;
  private TextView titleView;

  protected void showLoading()
  {
    // Shows the loading panel; hideLoading below hides it with GONE, so it takes no layout space.
    this.loadingView.setVisibility(View.VISIBLE);
  }

  /**
   * Must be called after onCreate has set the layout, since it looks up the back button, the
   * load-failed view and the web view by id.
   */
  final void loadUrl(String url) {
    findViewById(R.id.btn_back).setOnClickListener(new GeneralWebViewBackClickListener(this));
    this.loadFailView = findViewById(R.id.load_fail);
    this.webView = ((WebView)findViewById(R.id.contact_webview));
    this.webView.getSettings().setJavaScriptEnabled(true);
    this.webView.getSettings().setDefaultTextEncodingName("utf-8");
    this.webView.getSettings().setBuiltInZoomControls(false);
    this.webView.getSettings().setSupportZoom(false);
    
    // LOAD_NORMAL uses the WebView's default caching behavior.
    this.webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
    
    this.webView.getSettings().setDomStorageEnabled(true);
    this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

    this.webView.setDownloadListener(new GeneralWebViewDownloadListener(this));
    this.webView.setWebViewClient(new GeneralWebViewClient(this));
    this.webView.setWebChromeClient(new GeneralWebChromeClient(this));
    // Cookies are synced before loadUrl so that the first request already carries them.
    AppUtils.syncCookie(url, this);
    this.webView.loadUrl(url);
  }

  protected void hideLoading() {
    this.loadingView.setVisibility(View.GONE);
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_publish_goods);
    this.loadingImage = ((ImageView)findViewById(R.id.iv_progress_load));
    this.loadingView = findViewById(R.id.layout_progress_load);
    this.titleView = ((TextView)findViewById(R.id.tv_title));
    String title = getIntent().getStringExtra("title");
    this.titleView.setText(title == null ? getResources()
      .getString(R.string.web_title) : title);
    // isLoadFirst defaults to true; when it is false, nothing loads here and webView stays null
    // until loadUrl is called.
    if (getIntent().getBooleanExtra("isLoadFirst", true)) {
      String url = getIntent().getStringExtra("url");
      // A null or empty url shows a toast instead of loading, which leaves webView null.
      if ((url != null) && (!url.equals("")))
        loadUrl(url);
      else
        ToastUtil.showLongToast(this, getString(R.string.no_url));
    }
  }

  /**
   * Back goes back in the page's history; with no web view, or no back history, the activity
   * finishes instead. Other keys keep their own action.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode != KeyEvent.KEYCODE_BACK)
      return super.onKeyDown(keyCode, event);
    // With no WebView yet, back simply finishes the activity.
    if (this.webView == null)
      finish();
    else if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.webView.canGoBack())) {
      this.webView.goBack();
    } else {
      finish();
    }
    // Returning true marks the back key as handled, so the default back behavior does not also
    // run.
    return true;
  }

  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      ((AnimationDrawable)this.loadingImage.getBackground()).start();
    }
  }
}
