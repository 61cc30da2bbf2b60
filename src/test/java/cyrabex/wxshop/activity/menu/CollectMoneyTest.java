/*
 * Robolectric tests for collecting money: the collect screen takes an amount and a note, asks the
 * in-process server for a receipt address, and then offers a dialog of ways to send it. Login goes
 * through the app's own request classes, with their callbacks turned into a blocking call, so the
 * session is stored the way login stores it. Sending to the com.tencent.mm package or by SMS also
 * starts the completion screen, which shows the receipt and can send the same text again.
 */
package cyrabex.wxshop.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import cyrabex.wxshop.Net;
import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.activity.CollectMoneyCompleteActivity_;
import cyrabex.wxshop.callback.BaseCallback;
import cyrabex.wxshop.net.NetRequest;
import cyrabex.wxshop.netImpl.GetMobileCode;
import cyrabex.wxshop.netImpl.LoginImpl;
import cyrabex.wxshop.netImpl.RegImpl;

@RunWith(RobolectricTestRunner.class)
public class CollectMoneyTest {
    /**
     * Static so it keeps counting across test instances, giving each login its own mobile number.
     */
    static int accounts;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Net.server();
        // Logs out first, so tests that skip login really run without a session.
        WxShopApplication.session.logout();
    }

    private Bundle call(NetRequest request, Bundle data) throws Exception {
        // A one-element array lets the anonymous callback hand its Bundle back; success and
        // failure both fill it, so the wait ends either way and the caller must read the Bundle
        // itself.
        final Bundle[] answer = new Bundle[1];
        request.request(data, new BaseCallback(app) {
            public void onSuccess(Bundle b) { answer[0] = b; }
            public void onFailed(Bundle b) { answer[0] = b; }
        });
        Net.await(() -> answer[0] != null);
        return answer[0];
    }

    /** A new shop registers and logs in through the app's requests; the session is kept as login keeps it. */
    private void login() throws Exception {
        Bundle data = new Bundle();
        // A counter of 1 gives 13900001001; adding 1000 keeps the suffix at four digits up to 8999
        // logins.
        data.putString("mobile", "1390000" + (1000 + ++accounts));
        call(new GetMobileCode(app), data);
        data.putString("verify_code", Net.server().verifyCode(data.getString("mobile")));
        data.putString("password", "secret1");
        call(new RegImpl(app), data);
        // Login reads the username key, so the mobile number is copied under it in the same
        // Bundle.
        data.putString("username", data.getString("mobile"));
        Bundle s = call(new LoginImpl(app), data);
        WxShopApplication.userInfo.set(s.getString("sessionid"), s.getString("shopid"),
                s.getString("shopname"), "", "", "");
    }

    private void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // With this package installed, the friend choice can start the share; without it, the send
        // fails, as missingWechatIsTold checks.
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** Enters the amount and note, pays, and waits for the choice list; returns the list. */
    private ListView receipt(final WeiXinCollectMoney a, String money) throws Exception {
        ((EditText) a.findViewById(R.id.et_money)).setText(money);
        ((EditText) a.findViewById(R.id.et_description)).setText("两斤苹果");
        // The progress view shows at once and hides when the receipt request ends; null is
        // returned when no dialog has been shown.
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals(View.VISIBLE, a.progressView.getVisibility());
        Net.await(() -> a.progressView.getVisibility() != View.VISIBLE);
        return ShadowDialog.getLatestDialog() == null ? null
                : (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.options_listview);
    }

    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void payMakesReceiptOnServer() throws Exception {
        login();
        WeiXinCollectMoney a = Robolectric.buildActivity(WeiXinCollectMoney.class).setup().get();
        ListView choices = receipt(a, "12.5");
        assertEquals("微信好友", choices.getAdapter().getItem(1));
        assertEquals("通讯录", choices.getAdapter().getItem(2));
        assertTrue(a.url.startsWith("http://shop.example/receipt/"));
        // The receipt address is fetched from the server to confirm that amount, note and shop id
        // were stored as sent.
        try (InputStream in = new URL(a.url).openStream()) {
            JSONObject r = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONObject("data");
            assertEquals("12.5", r.getString("amount"));
            assertEquals("两斤苹果", r.getString("note"));
            assertEquals(WxShopApplication.userInfo.getShopId(), r.getString("shopid"));
        }
        a.findViewById(R.id.btn_close).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void wrongAmountOrNoSessionMakesNoReceipt() throws Exception {
        WeiXinCollectMoney a = Robolectric.buildActivity(WeiXinCollectMoney.class).setup().get();
        ((EditText) a.findViewById(R.id.et_money)).setText("0");
        // An amount of 0 is rejected before any request: a toast appears and the progress view
        // stays invisible.
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入正确的收款金额", Net.toast());
        assertEquals(View.INVISIBLE, a.progressView.getVisibility());
        // A valid amount without a session shows no choice dialog and leaves url null.
        assertNull(receipt(a, "8"));
        assertNull(a.url);
    }

    @Test
    public void receiptGoesToWechatFriendThenCompletion() throws Exception {
        login();
        installWechat();
        WeiXinCollectMoney a = Robolectric.buildActivity(WeiXinCollectMoney.class).setup().get();
        shadowOf(receipt(a, "30")).performItemClick(1);
        // The completion screen is started before the share intent, so the two are taken off the
        // queue in that order.
        Intent done = next();
        assertEquals(CollectMoneyCompleteActivity_.class.getName(), done.getComponent().getClassName());
        assertEquals("30", done.getStringExtra("moneyString"));
        assertEquals(a.url, done.getStringExtra("url"));
        Intent wechat = next();
        assertEquals("com.tencent.mm", wechat.getPackage());
        // The shared text joins the shop name, the amount and the receipt address; the completion
        // screen sends the same text again later.
        String text = WxShopApplication.userInfo.getShopName() + "向您收款30元，点击链接付款：" + a.url;
        assertEquals(text, wechat.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(a.url, wechat.getStringExtra("url"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void receiptGoesByContactsSmsOrIsCancelled() throws Exception {
        login();
        WeiXinCollectMoney a = Robolectric.buildActivity(WeiXinCollectMoney.class).setup().get();
        // Choice 3 starts nothing and leaves the screen open; createReceipt then brings up a
        // second choice dialog.
        shadowOf(receipt(a, "7.05")).performItemClick(3);
        assertNull(next());
        assertFalse(a.isFinishing());

        a.createReceipt();
        // A count of two shown dialogs means the second receipt's choice list is up.
        Net.await(() -> ShadowDialog.getShownDialogs().size() == 2);
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.options_listview)).performItemClick(2);
        // On the SMS path the SMS intent comes before the completion screen, the reverse of the
        // friend path.
        Intent sms = next();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(CollectMoneyCompleteActivity_.class.getName(), next().getComponent().getClassName());
        String text = sms.getStringExtra("sms_body");
        assertTrue(text.endsWith("7.05元，点击链接付款：" + a.url));
        // The SMS text is also put on the clipboard, which a later toast confirms.
        Net.await(() -> "短信内容已复制".equals(Net.toast()));
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void missingWechatIsTold() throws Exception {
        login();
        WeiXinCollectMoney a = Robolectric.buildActivity(WeiXinCollectMoney.class).setup().get();
        shadowOf(receipt(a, "5")).performItemClick(1);
        // Without the package installed, the send fails: the progress view hides, a toast appears
        // and nothing is started.
        Net.await(() -> a.progressView.getVisibility() == View.INVISIBLE);
        assertEquals(a.getString(R.string.collect_money_failed), Net.toast());
        assertNull(next());
        assertFalse(a.isFinishing());
    }

    @Test
    public void completionShowsReceiptAndSendsAgain() throws Exception {
        login();
        installWechat();
        WeiXinCollectMoney a = Robolectric.buildActivity(WeiXinCollectMoney.class).setup().get();
        shadowOf(receipt(a, "3.2")).performItemClick(1);
        CollectMoneyCompleteActivity_ c = Robolectric.buildActivity(CollectMoneyCompleteActivity_.class, next()).setup().get();
        // Clears the friend share already queued, so the checks below see only what the completion
        // screen starts.
        shadowOf(app).clearNextStartedActivities();
        String shop = WxShopApplication.userInfo.getShopName();
        // The title joins the shop name, the amount and, on a new line, the receipt address.
        assertEquals(shop + "的收款单（3.2元）已发出\n" + a.url, ((TextView) c.findViewById(R.id.tv_title)).getText().toString());
        String text = shop + "向您收款3.2元，点击链接付款：" + a.url;
        c.findViewById(R.id.btn_share).performClick();
        assertEquals(text, next().getStringExtra(Intent.EXTRA_TEXT));
        Net.await(() -> "收款单已发送".equals(Net.toast()));
        c.findViewById(R.id.btn_smg).performClick();
        assertEquals(text, next().getStringExtra("sms_body"));
        c.findViewById(R.id.tv_back).performClick();
        assertTrue(c.isFinishing());
    }
}
