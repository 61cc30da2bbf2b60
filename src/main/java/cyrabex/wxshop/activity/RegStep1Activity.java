package cyrabex.wxshop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.net.NetRequest;
import cyrabex.wxshop.netImpl.GetMobileCode;
import cyrabex.wxshop.netImpl.RegImpl;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.DialogUtils;

/**
 * Registration screen: collects mobile, verification code and password, and drives a resend
 * countdown on the get-code button through its own Handler callback.
 */
public class RegStep1Activity extends BaseActivity implements Handler.Callback {

    private Button backButton;
    private Button registerButton;
    private Button helpButton;
    private Button getCodeButton;
    private EditText mobileInput;
    private EditText codeInput;
    private EditText passwordInput;
    int countdown = 30;
    Handler handler;
    int sendCount;
    String mobile;

    private void showMessage(String message) {
        AppUtils.showConfirmDialog(this, null, getString(2131361853), message,
                getString(2131361860), null, false);
    }

    // Ends the running resend countdown
    static void stopCountdown(RegStep1Activity activity) {
        activity.countdown = 0;
    }

    static void showVerifyCodeOptions(RegStep1Activity activity) {
        String[] options = {activity.getString(2131361883), activity.getString(2131361867)};
        DialogUtils.showListDialog(activity, activity.getString(2131361885), options,
                new VerifyCodeOptionListener(activity));
    }

    /**
     * Spaces are stripped first, so formatted input such as "138 0013 8000" is checked as its
     * digits alone.
     */
    private boolean isMobileValid() {
        String phone = mobileInput.getText().toString().replaceAll(" ", "");
        return AppUtils.isMobileNumber(phone);
    }

    /**
     * The mobile field is stored with spaces removed; password and code are sent exactly as typed.
     */
    protected final void register() {
        mobile = mobileInput.getText().toString();
        mobile = mobile.replaceAll(" ", "");
        String passwd = passwordInput.getText().toString();
        String verifyCode = codeInput.getText().toString();
        NetRequest netRequest = new RegImpl(this);
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("password", passwd);
        bundle.putString("verify_code", verifyCode);
        netRequest.request(bundle, new RegCallback(this, this));
    }

    /**
     * Checks run in order and stop at the first failure, so only one message is shown. The code
     * needs at least 4 characters and the trimmed password at least 6.
     */
    protected final boolean checkInput() {
        if (!isMobileValid()) {
            showMessage(getString(2131361859));
            return false;
        }
        if (codeInput.getText().toString().length() < 4) {
            showMessage(getString(2131361878));
            return false;
        }
        if (passwordInput.getText().toString().trim().length() <= 5) {
            showMessage(getString(2131361889));
            return false;
        }
        return true;
    }

    /**
     * The countdown is reset to 30 before validation, so a rejected number still leaves it at 30
     * for the next attempt.
     */
    protected final void requestVerifyCode() {
        countdown = 30;
        if (isMobileValid()) {
            String tel = mobileInput.getText().toString().replaceAll(" ", "");
            NetRequest request = new GetMobileCode(this);
            Bundle bundle = new Bundle();
            bundle.putString("mobile", tel);
            // sendCount is sent as text and tells the server which attempt this is.
            bundle.putString("count", sendCount + "");// 发送的第多少次
            request.request(bundle, new MobileCodeCallback(this, this));

            // The countdown thread starts right after the request is queued, without waiting for
            // its reply.
            new Thread(new CountdownTask(this)).start();
        } else {
            showMessage(getString(2131361859));
            mobileInput.requestFocus();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Each what=1 message shows the current value and then decrements it, so a start
                // of 30 shows 30 down to 2. At 1 or below, including after stopCountdown sets 0,
                // the button is re-enabled.
                if (countdown > 1) {
                    getCodeButton.setEnabled(false);
                    getCodeButton.setText(getString(2131361890) + "(" + (countdown--) + ")");
                    break;
                }
                getCodeButton.setEnabled(true);
                getCodeButton.setText(getString(2131361883));
                break;
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903106);
        backButton = (Button) findViewById(2131099893);
        getCodeButton = (Button) findViewById(2131099831);
        registerButton = (Button) findViewById(2131099894);
        helpButton = (Button) findViewById(2131099760);
        passwordInput = (EditText) findViewById(2131099777);
        mobileInput = (EditText) findViewById(2131099776);
        mobileInput.addTextChangedListener(new MobileTextWatcher(this, mobileInput));
        codeInput = (EditText) findViewById(2131099830);
        registerButton.setOnClickListener(new RegBackClickListener(this));
        helpButton.setOnClickListener(new HelpClickListener(this));
        backButton.setOnClickListener(new RegisterClickListener(this));
        getCodeButton.setOnClickListener(new GetCodeClickListener(this));
        findViewById(2131099830).setOnClickListener(new CodeInputClickListener(this));
        findViewById(2131099832).setOnClickListener(new PasswordClickListener(this));
        findViewById(2131099833).setOnClickListener(new AgreementClickListener(this));
        // The handler is created last, so countdown messages are only valid once onCreate has
        // finished.
        handler = new Handler(this);
        MobclickAgent.onEvent(this, "click_register");
    }
}
