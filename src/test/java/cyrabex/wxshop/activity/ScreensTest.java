/*
 * Robolectric tests that build each screen through its activity controller and drive it with
 * clicks, key events and WebView client callbacks fired by hand, then check what it loads, shows,
 * starts or toasts. The help screen leads to the demo shop view, and the general web screens take
 * their title and address from intent extras. The intro screen records a visit in shared
 * preferences, and the copy guide is started from the login screen through its generated builder.
 */
package cyrabex.wxshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cyrabex.wxshop.Net;
import cyrabex.wxshop.R;
import cyrabex.wxshop.activity.help.HelpActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void helpLoadsWithDialogAndOpensDemo() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        WebView web = (WebView) help.findViewById(R.id.webview);
        // The address is checked right after setup, so the help screen must start loading it
        // during creation, before any client callback has run.
        assertEquals("http://www.storefront.example/how", shadowOf(web).getLastLoadedUrl());
        // Robolectric performs no real page load, so the client's start and finish callbacks are
        // invoked by hand to show the loading dialog and then hide it again.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://www.storefront.example/how", null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.storefront.example/how");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, web.getVisibility());
        help.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(help.isFinishing()); // only back closes the help

        help.findViewById(R.id.demo_view).performClick();
        // The demo click starts another activity instead of loading in place, so its intent is
        // taken off the shadow's queue and used to build the shop view, as the system would.
        Intent demo = shadowOf(help).getNextStartedActivity();
        assertEquals(OtherShopViewActivity.class.getName(), demo.getComponent().getClassName());
        OtherShopViewActivity shop = Robolectric.buildActivity(OtherShopViewActivity.class, demo).setup().get();
        assertEquals("http://www.storefront.example/demo/",
                shadowOf((WebView) shop.findViewById(R.id.contact_webview)).getLastLoadedUrl());
    }

    @Test
    public void webScreenShowsTitleUrlAndGoesBack() {
        // The screen reads its header text from the title extra and its page from the url extra.
        Intent intent = new Intent().putExtra("title", "开店攻略").putExtra("url", "http://app.example/qmm/wd/app/tips");
        GonglueActivity page = Robolectric.buildActivity(GonglueActivity.class, intent).setup().get();
        assertEquals("开店攻略", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = (WebView) page.findViewById(R.id.contact_webview);
        assertEquals("http://app.example/qmm/wd/app/tips", shadowOf(web).getLastLoadedUrl());
        // The progress layout appears for any started address, and only a progress report of 100
        // from the chrome client hides it.
        shadowOf(web).getWebViewClient().onPageStarted(web, "x", null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_progress_load).getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, page.findViewById(R.id.layout_progress_load).getVisibility());

        // With history, the back button steps the WebView back once and keeps the screen open;
        // with no history, the back key finishes it.
        shadowOf(web).setCanGoBack(true);
        page.findViewById(R.id.btn_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(web).setCanGoBack(false);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    public void webScreenWithoutUrlSaysSo() {
        // Built with no extras, so there is no page address: a toast reports it and the title
        // falls back to its default text.
        GeneralWebViewActivity page = Robolectric.buildActivity(GeneralWebViewActivity.class).setup().get();
        assertEquals("没有页面地址", Net.toast());
        assertEquals("微店", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(page.isFinishing()); // only back closes the page
        // A null event is passed with the back code, so the handler has to decide by the key code
        // alone.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(page.isFinishing());
    }

    @Test
    public void introMarksVisitedAndClosesOnAnyPanel() {
        ActivityController<Function1Activity> c = Robolectric.buildActivity(Function1Activity.class).setup();
        // The visited flag is already written by the end of setup, before any click, so the visit
        // counts even if the user never taps.
        assertTrue(c.get().getSharedPreferences("wxshop", 0).getBoolean("function_page_visited", false));
        // The light animation is only expected once the window has focus, so focus is granted by
        // hand first.
        c.get().onWindowFocusChanged(true);
        assertNotNull(c.get().findViewById(R.id.view_light).getAnimation());
        c.get().findViewById(R.id.layout_cloumn2).performClick();
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void copyGuideOpensAndCloses() {
        LoginActivity from = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The generated builder starts the guide from the caller, so the intent is picked off the
        // login screen and used to build the guide.
        CopyUrlGuideActivity_.intent(from).start();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(CopyUrlGuideActivity_.class.getName(), started.getComponent().getClassName());
        CopyUrlGuideActivity_ guide = Robolectric.buildActivity(CopyUrlGuideActivity_.class, started).setup().get();
        // The confirm button both finishes the guide and shows the copy-success toast.
        guide.findViewById(R.id.btn_know).performClick();
        assertTrue(guide.isFinishing());
        assertEquals("链接复制成功", Net.toast());
    }
}
