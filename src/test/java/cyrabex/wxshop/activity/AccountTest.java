/*
 * Exercises the start, login and registration screens through their views, and checks what they
 * start, what they show in confirm dialogs and toasts, and what they leave in WxShopApplication.
 * Registration and login go to the shared server from Net.server and wait with Net.await, since
 * answers arrive on another thread. The validation and countdown checks call the activities'
 * methods directly and need no answer. Each test starts logged out. Tests that register use
 * distinct mobile numbers because accounts stay on the server between tests.
 */
package cyrabex.wxshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cyrabex.wxshop.Net;
import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.activity.help.HelpActivity;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = Net.server();
        // Clears any session a previous test left, since session and userInfo are static and
        // outlive each activity.
        WxShopApplication.session.logout();
    }

    private static Intent clickAndNext(LoginPreviewActivity a, int id) {
        a.findViewById(id).performClick();
        // Takes the intent off the shadow's queue of started activities, so each call sees only
        // what its own click started; it is null if the click started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void startOffersEachOption() {
        LoginPreviewActivity a = Robolectric.buildActivity(LoginPreviewActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), clickAndNext(a, R.id.tv_register).getComponent().getClassName());
        assertEquals(RegStep1Activity.class.getName(), clickAndNext(a, R.id.tv_login).getComponent().getClassName());
        assertEquals(HelpActivity.class.getName(), clickAndNext(a, R.id.tv_old_login).getComponent().getClassName());
        assertEquals(Function1Activity.class.getName(), clickAndNext(a, R.id.tv_show).getComponent().getClassName());
        // The tips option also passes a url extra to GonglueActivity.
        Intent tips = clickAndNext(a, R.id.iv_show);
        assertEquals(GonglueActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals("http://app.example/qmm/wd/app/tips", tips.getStringExtra("url"));
    }

    /** Registers through the screen: code asked for, read as its owner would, then the form sent. */
    private RegStep1Activity register(String mobile, String password) throws Exception {
        final RegStep1Activity reg = Robolectric.buildActivity(RegStep1Activity.class).setup().get();
        ((EditText) reg.findViewById(R.id.et_mobile)).setText(mobile);
        reg.findViewById(R.id.btn_get_code).performClick();
        // sendCount reaching 1 marks that the code request went through, after which the code is
        // read from the server.
        Net.await(() -> reg.sendCount == 1);
        ((EditText) reg.findViewById(R.id.et_code)).setText(server.verifyCode(mobile));
        ((EditText) reg.findViewById(R.id.et_pwd)).setText(password);
        reg.findViewById(R.id.tv_complete).performClick();
        // The form is sent asynchronously; the screen finishing marks a successful registration.
        Net.await(reg::isFinishing);
        return reg;
    }

    @Test
    public void registeredAccountLogsIn() throws Exception {
        RegStep1Activity reg = register("13800138001", "secret1");
        // After registering, the app goes on to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());

        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = (EditText) login.findViewById(R.id.et_mobile);
        // The new login screen comes prefilled with the number just registered, shown in 3-4-4
        // groups, so the test only enters the password.
        assertEquals("138 0013 8001", phone.getText().toString());
        ((EditText) login.findViewById(R.id.et_pwd)).setText("secret1");
        login.findViewById(R.id.tv_complete).performClick();
        Net.await(login::isFinishing);
        // A successful login stores the server account's shop id and a non-empty session id, and
        // turns useQiniu on.
        assertEquals(server.account("13800138001").shopId, WxShopApplication.userInfo.getShopId());
        assertFalse(WxShopApplication.userInfo.getSessionId().isEmpty());
        assertTrue(WxShopApplication.session.useQiniu);
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        register("13800138002", "secret2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_pwd)).setText("wrong-pass");
        login.findViewById(R.id.tv_complete).performClick();
        // The server's own message comes back as the confirm dialog's title; the screen stays open
        // and no session is stored.
        Net.await(() -> "用户名或密码错误".equals(Net.dialogText(R.id.tv_confirm_title)));
        assertFalse(login.isFinishing());
        assertTrue(WxShopApplication.userInfo.getSessionId().isEmpty());
    }

    @Test
    public void loginChecksShowTheirMessages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = (EditText) login.findViewById(R.id.et_mobile);
        EditText pwd = (EditText) login.findViewById(R.id.et_pwd);
        // Input is grouped as it is set: seven digits become "138 0013". Each check below sets one
        // field wrong and reads the title of the dialog attemptLogin shows.
        phone.setText("1380013");
        assertEquals("138 0013", phone.getText().toString());
        login.attemptLogin();
        assertEquals("请输入正确的手机号码", Net.dialogText(R.id.tv_confirm_title));
        // Eleven digits are not enough on their own: a number starting with 12 is refused too.
        phone.setText("12800138000");
        login.attemptLogin();
        assertEquals("请输入正确的手机号码", Net.dialogText(R.id.tv_confirm_title));
        phone.setText("13800138000");
        // A password of spaces counts as empty, and five characters is one short of the minimum of
        // six.
        pwd.setText("   ");
        login.attemptLogin();
        assertEquals("请输入密码", Net.dialogText(R.id.tv_confirm_title));
        pwd.setText("12345");
        login.attemptLogin();
        assertEquals("密码不能少于6位", Net.dialogText(R.id.tv_confirm_title));
        login.findViewById(R.id.tv_back).performClick();
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerChecksAndCountdown() throws Exception {
        RegStep1Activity reg = Robolectric.buildActivity(RegStep1Activity.class).setup().get();
        EditText mobile = (EditText) reg.findViewById(R.id.et_mobile);
        mobile.setText("1234");
        assertFalse(reg.checkInput());
        assertEquals("请输入正确的手机号码", Net.dialogText(R.id.tv_confirm_title));
        mobile.setText("13800138003");
        ((EditText) reg.findViewById(R.id.et_code)).setText("12");
        assertFalse(reg.checkInput());
        assertEquals("请输入正确的验证码", Net.dialogText(R.id.tv_confirm_title));
        ((EditText) reg.findViewById(R.id.et_code)).setText("1234");
        ((EditText) reg.findViewById(R.id.et_pwd)).setText(" 12345 ");
        assertFalse(reg.checkInput());
        assertEquals("密码至少6位", Net.dialogText(R.id.tv_confirm_title));

        Button code = (Button) reg.findViewById(R.id.btn_get_code);
        // Message 1 redraws the button from countdown. With 3 left it shows the count and stays
        // disabled; after stopCountdown, the same message restores the original text and enables
        // it.
        reg.countdown = 3;
        reg.handleMessage(Message.obtain(null, 1));
        assertEquals("重新获取(3)", code.getText().toString());
        assertFalse(code.isEnabled());
        RegStep1Activity.stopCountdown(reg);
        reg.handleMessage(Message.obtain(null, 1));
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());
    }

    @Test
    public void refusedCodeEndsCountdownAndOptionsResend() throws Exception {
        // The number is registered first, so the server refuses a second code request for it. The
        // refusal drops countdown to 0 and shows the server's message as a toast.
        register("13800138004", "secret4");
        final RegStep1Activity again = Robolectric.buildActivity(RegStep1Activity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_mobile)).setText("13800138004");
        again.requestVerifyCode();
        Net.await(() -> again.countdown == 0);
        assertEquals("该手机号已注册", Net.toast());

        // sendCount is set by hand as if a code had gone out. A click on the code field then opens
        // a four-option dialog, and option 2 leads to HelpActivity.
        again.sendCount = 1;
        again.findViewById(R.id.et_code).performClick();
        ListView options = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.options_listview);
        assertEquals(4, options.getAdapter().getCount());
        shadowOf(options).performItemClick(2);
        assertEquals(HelpActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
