/*
 * Shows the receipt's text and sends it again. shareAgain and sendSmsAgain build the same text
 * from the three extras through WeiXinCollectMoney. The WeChat share reports back through the
 * PlatformActionListener methods, and each forwards its outcome as a numbered message through
 * UIHandler to this class's handleMessage, which turns it into a toast.
 */
package cyrabex.wxshop.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.utils.UIHandler;
import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.activity.menu.WeiXinCollectMoney;
import cyrabex.wxshop.ui.ToastUtil;

/**
 * 收款单已发送: shows the receipt that went out and sends it again, to a WeChat friend or by SMS.
 */
@EActivity(R.layout.main_collect_money_compelete)
public class CollectMoneyCompleteActivity extends BaseActivity implements PlatformActionListener,
        Handler.Callback {
    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.btn_share)
    Button shareButton;
    @ViewById(R.id.tv_back)
    Button finishButton;
    @ViewById(R.id.btn_smg)
    Button smsButton;
    @Extra
    String url;
    @Extra
    String moneyString;
    @Extra
    String shopName;

    /**
     * Runs once the injected views are bound, so titleView is set by then; the
     * collect_money_complete string takes the shop name, the amount and the link, in that order.
     */
    @AfterViews
    void afterViews() {
        titleView.setText(getString(R.string.collect_money_complete, shopName, moneyString, url));
    }

    // HasViews (on the _ class) asks for the plain form of the platform's generic findViewById.
    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * The WeChat share and the SMS use this one text, so both resend exactly what the receipt
     * said.
     */
    private String shareText() {
        return WeiXinCollectMoney.shareText(this, shopName, moneyString, url);
    }

    void shareAgain() {
        // This activity is passed as the listener, so the outcome comes back to onComplete,
        // onError or onCancel.
        WeiXinCollectMoney.shareToWechat(this, shareText(), url, this);
    }

    void sendSmsAgain() {
        WeiXinCollectMoney.sendSms(this, shareText());
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        UIHandler.sendMessage(Message.obtain(null, 1), this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        UIHandler.sendMessage(Message.obtain(null, 2), this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        UIHandler.sendMessage(Message.obtain(null, 3), this);
    }

    /** 1 sent, 2 failed (WeChat missing above all), 3 cancelled. */
    @Override
    public boolean handleMessage(Message msg) {
        // Any code other than 1 or 2 falls through to the cancelled text, so a code of 3 and an
        // unknown code show the same toast.
        ToastUtil.showShortToast(this, msg.what == 1 ? "收款单已发送"
                : msg.what == 2 ? getString(R.string.collect_money_failed) : "已取消发送");
        // Returning true tells UIHandler the message was handled here.
        return true;
    }
}
