package cyrabex.wxshop.activity.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.activity.CollectMoneyCompleteActivity_;
import cyrabex.wxshop.netImpl.WeiXinReceiptImpl;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.DialogUtils;
import cyrabex.wxshop.ui.ToastUtil;

/**
 * 微信收款: the amount and a note make a receipt on the server; its link goes to the payer through
 * a WeChat friend or a text message, then the completion screen follows.
 */
public class WeiXinCollectMoney extends BaseActivity implements PlatformActionListener {
    View progressView;
    private EditText moneyEdit;
    private EditText noteEdit;
    private final Handler handler = new WeiXinCollectHandler(this);
    private String moneyString;
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_collect_money_weixin);
        moneyEdit = (EditText) findViewById(R.id.et_money);
        noteEdit = (EditText) findViewById(R.id.et_description);
        progressView = findViewById(R.id.progress);
        findViewById(R.id.btn_ok).setOnClickListener(new WeiXinCollectPayListener(this));
        findViewById(R.id.btn_close).setOnClickListener(new WeiXinCollectCloseListener(this));
        ShareSDK.initSDK(this);
    }

    /** A positive amount of at most two decimals is asked for a receipt; any other is refused here. */
    void createReceipt() {
        String money = moneyEdit.getText().toString().trim();
        // The amount must be 1 to 7 digits with an optional 1 or 2 decimals. "12.5" passes;
        // "12.345", ".5" and "1e3" fail. "0.00" matches but is refused as zero.
        if (!money.matches("\\d{1,7}(\\.\\d{1,2})?") || Double.parseDouble(money) <= 0) {
            ToastUtil.showLongToast(this, "请输入正确的收款金额");
            return;
        }
        // This keeps the text as typed, e.g. "12.50", for the share text and the completion
        // screen.
        moneyString = money;
        progressView.setVisibility(View.VISIBLE);
        Bundle data = new Bundle();
        data.putString("amount", money);
        data.putString("note", noteEdit.getText().toString().trim());
        new WeiXinReceiptImpl(this).request(data, new WeiXinReceiptCallback(this, this, handler));
    }

    /** The receipt exists at url: the user picks how to send it. */
    static void showSendChoice(WeiXinCollectMoney activity, String url) {
        // url must be set before the choice, since sendToWechat and openComplete read it.
        activity.url = url;
        DialogUtils.showBottomListDialog(activity, activity.getString(R.string.collect_money_send),
                activity.getResources().getStringArray(R.array.weixin_collect_money),
                new WeiXinCollectChoiceListener(activity, shareText(activity,
                        WxShopApplication.userInfo.getShopName(), activity.moneyString, url)));
    }

    static void sendToWechat(WeiXinCollectMoney activity, String shareText) {
        activity.progressView.setVisibility(View.VISIBLE);
        shareToWechat(activity, shareText, activity.url, activity);
    }

    /** The completion screen opens under the SMS app, which gets the text (also copied). */
    static void sendBySms(WeiXinCollectMoney activity, String shareText) {
        // The completion screen starts first and the SMS app opens over it, so leaving SMS returns
        // to completion.
        activity.openComplete();
        sendSms(activity, shareText);
        activity.handler.sendEmptyMessage(2);
    }

    public static String shareText(Context context, String shopName, String moneyString, String url) {
        // The string resource takes shop name, amount and url as its positional arguments.
        return context.getString(R.string.collect_money_text, shopName, moneyString, url);
    }

    /** Hands the receipt's text and link to a WeChat friend. */
    public static void shareToWechat(Context context, String shareText, String url,
            PlatformActionListener listener) {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        // This is a web page share: the receipt url is the link and the shop avatar its picture.
        sp.shareType = Platform.SHARE_WEBPAGE;
        sp.title = context.getString(R.string.collect_money_title);
        sp.text = shareText;
        sp.url = url;
        sp.imageUrl = WxShopApplication.userInfo.getAvatar();
        Platform wechat = ShareSDK.getPlatform(context, "Wechat");
        // Results come back to listener. Here only onComplete goes on to the completion screen.
        wechat.setPlatformActionListener(listener);
        wechat.share(sp);
    }

    /** Copies the text and opens the SMS app with it. */
    public static void sendSms(Activity activity, String shareText) {
        AppUtils.copyToClipboard(activity, shareText);
        // "smsto:" with no number leaves the recipient to the user; sms_body fills the text.
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
                .putExtra("sms_body", shareText));
    }

    private void openComplete() {
        startActivity(new Intent(this, CollectMoneyCompleteActivity_.class).putExtra("url", url)
                .putExtra("moneyString", moneyString)
                .putExtra("shopName", WxShopApplication.userInfo.getShopName()));
        // This activity closes, so the completion screen takes its place.
        finish();
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // 67 is sent on every outcome: complete, error and cancel.
        handler.sendEmptyMessage(67);
        openComplete();
    }

    /** Any failure (WeChat missing above all) is told through the handler's message. */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        handler.sendEmptyMessage(67);
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        // A cancel sends only 67 and leaves the user on this screen.
        handler.sendEmptyMessage(67);
    }
}
