/*
 * Robolectric tests for the app's UI helpers: list, confirm, message and simple dialogs, a toast,
 * phone and bank-card formatting, mobile-number checks and the upload token. Each dialog test
 * starts a Host activity, opens a dialog through a helper, clicks its views through Robolectric
 * shadows, then checks the callback, the visibility or whether the dialog is still showing. The
 * upload-token test signs the encoded policy again with the same keys, compares the result with
 * the token's signature, and decodes the policy to check its scope and deadline.
 */
package cyrabex.wxshop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.Net;
import cyrabex.wxshop.R;
import cyrabex.wxshop.dialogs.ActionListener;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * Keeps every request code passed to onAction, in order, so a test can check that a dialog
     * shown without its own listener reports to the activity.
     */
    public static class Host extends BaseActivity implements ActionListener {
        final List<Integer> actions = new ArrayList<>();

        public void onAction(int requestCode) {
            actions.add(requestCode);
        }
    }

    @Test
    public void listDialogsPassOptionIndexWithoutTitleRow() {
        Host host = Robolectric.setupActivity(Host.class);
        final List<Integer> picked = new ArrayList<>();
        OptionCallback callback = picked::add;
        DialogUtils.showBottomListDialog(host, "分享到", new String[] {"朋友圈", "微信好友"}, callback);
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.options_listview);
        // Two options give four rows, and row 0, the title row, is disabled. Clicking row 1, the
        // first option row, must report option index 0, not the row position.
        assertEquals(4, list.getAdapter().getCount());
        assertFalse(list.getAdapter().isEnabled(0));
        shadowOf(list).performItemClick(1);
        DialogUtils.showListDialog(host, null, new String[] {"朋友圈", "微信好友"}, callback);
        list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.options_listview);
        // With a null title there is no title row, so the options start at row 0 and clicking row
        // 1 reports index 1.
        assertEquals(3, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        // Index 0 comes from the titled dialog and 1 from the untitled one, and the click also
        // closes the latest dialog.
        assertEquals(java.util.Arrays.asList(0, 1), picked);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void confirmDialogHidesMissingButtons() {
        Host host = Robolectric.setupActivity(Host.class);
        final boolean[] clicked = {false};
        // A null left-button text hides the left button, and clicking the right button calls the
        // listener.
        Dialog d = AppUtils.showConfirmDialog(host, v -> clicked[0] = true, "正文", "标题", null, "确定", false);
        assertEquals(View.GONE, d.findViewById(R.id.btn_left).getVisibility());
        d.findViewById(R.id.btn_rigth).performClick();
        assertTrue(clicked[0]);
        // An empty right text also hides the right button. With a null listener, clicking the left
        // button only closes the dialog.
        d = AppUtils.showConfirmDialog(host, null, "正文", "标题", "知道了", "", true);
        assertEquals(View.GONE, d.findViewById(R.id.btn_rigth).getVisibility());
        d.findViewById(R.id.btn_left).performClick();
        assertFalse(d.isShowing());

        Dialog m = DialogUtils.showMessageDialog(host, "标题", "正文", "好");
        // The title and body are read back by view id through Net.dialogText.
        assertEquals("标题", Net.dialogText(R.id.title_view));
        assertEquals("正文", Net.dialogText(R.id.context_view));
        m.findViewById(R.id.ok_btn).performClick();
        assertFalse(m.isShowing());
        ToastUtil.showLongToast(host, "已保存");
        assertEquals("已保存", Net.toast());
    }

    @Test
    public void simpleDialogWithoutListenerCallsTheActivity() {
        Host host = Robolectric.setupActivity(Host.class);
        AppUtils.showSimpleDialog(host, "置顶", "确定置顶？", "取消", "确定", true, 1, null);
        // The main looper is idled so the dialog is showing before it is fetched. It is idled
        // again after the click so the main-thread work finishes and host.actions holds request
        // code 1.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList(1), host.actions);
    }

    @Test
    public void formatsAndRules() {
        // Eleven digits are split 3-4-4 with the separator, and the three-digit "138" comes back
        // unchanged.
        assertEquals("138 0013 8000", AppUtils.formatPhoneNumber("13800138000", " "));
        assertEquals("138", AppUtils.formatPhoneNumber("138", " "));
        // A bank card is grouped in fours from the left, so the 19 digits end with a group of
        // three, "567".
        assertEquals("6222 0202 0000 1234 567", AppUtils.formatBankCardNumber("6222020200001234567", " "));
        assertTrue(AppUtils.isMobileNumber("15912345678"));
        // This number is refused because its second digit is 2, and the next one because it has
        // only ten digits.
        assertFalse(AppUtils.isMobileNumber("12912345678"));
        assertFalse(AppUtils.isMobileNumber("1591234567"));
    }

    @Test
    public void uploadTokenIsSignedPolicy() throws Exception {
        // The token has the form accessKey:signature:encodedPolicy, so parts[0], parts[1] and
        // parts[2] are those three pieces.
        String[] parts = AppUtils.getUploadToken().split(":");
        assertEquals("stub-access-key", parts[0]);
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("stub-secret-key".getBytes("UTF-8"), "HmacSHA1"));
        // The signature is HMAC-SHA1 keyed with the secret over the URL-safe Base64 policy string,
        // not over the raw JSON, and then Base64-encoded URL-safe itself.
        assertEquals(Base64.getUrlEncoder().encodeToString(mac.doFinal(parts[2].getBytes("UTF-8"))), parts[1]);
        JSONObject policy = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[2]), "UTF-8"));
        assertEquals("wxshop", policy.getString("scope"));
        // The deadline is in seconds since the epoch, so it is compared with currentTimeMillis() /
        // 1000.
        assertTrue(policy.getLong("deadline") > System.currentTimeMillis() / 1000);
    }
}
