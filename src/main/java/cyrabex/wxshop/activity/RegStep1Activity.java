/*
 * Runs the first registration screen, where the user enters a phone number, an SMS verification
 * code and a password. onCreate binds the views, attaches a listener object to each control, and
 * creates a Handler whose Callback is this activity. requestVerifyCode sends the code request and
 * starts a CountdownTask on a new thread. handleMessage, on messages with what 1, redraws the
 * resend button from the shared countdown field and decrements it. checkInput validates the three
 * fields, and register posts them through RegImpl with a RegCallback.
 */
package cyrabex.wxshop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.net.NetRequest;
import cyrabex.wxshop.netImpl.GetMobileCode;
import cyrabex.wxshop.netImpl.RegImpl;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.DialogUtils;

public class RegStep1Activity extends BaseActivity implements Handler.Callback {

    private Button backButton;
    private Button registerButton;
    private Button helpButton;
    private Button getCodeButton;
    private EditText mobileInput;
    private EditText codeInput;
    private EditText passwordInput;
    /**
     * Seconds shown on the resend button: reset to 30 on each code request, decremented by
     * handleMessage, and forced to 0 by stopCountdown.
     */
    int countdown = 30;
    Handler handler;
    /**
     * Sent as the "count" value of each verification code request.
     */
    int sendCount;
    /**
     * Set by register from the phone input with its spaces removed.
     */
    String mobile;

    private void showMessage(String message) {
        AppUtils.showConfirmDialog(this, null, getString(R.string.reg_dialog_title), message,
                getString(R.string.got_it), null, false);
    }

    // Ends the running resend countdown
    static void stopCountdown(RegStep1Activity activity) {
        // With 0 the next what-1 message takes the branch that re-enables the button and restores
        // its plain label.
        activity.countdown = 0;
    }

    static void showVerifyCodeOptions(RegStep1Activity activity) {
        // Two options in this order: request a code, or show code help.
        String[] options = {activity.getString(R.string.get_verify_code), activity.getString(R.string.verify_code_help)};
        DialogUtils.showListDialog(activity, activity.getString(R.string.verify_code_options), options,
                new VerifyCodeOptionListener(activity));
    }

    private boolean isMobileValid() {
        // Spaces are removed first, so a number typed as "138 0000 0000" is checked as its digits
        // only.
        String phone = mobileInput.getText().toString().replaceAll(" ", "");
        return AppUtils.isMobileNumber(phone);
    }

    protected final void register() {
        // register does not validate anything itself; the length and format checks live in
        // checkInput.
        mobile = mobileInput.getText().toString().replaceAll(" ", "");
        String passwd = passwordInput.getText().toString();
        String verifyCode = codeInput.getText().toString();
        NetRequest netRequest = new RegImpl(this);
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        bundle.putString("password", passwd);
        bundle.putString("verify_code", verifyCode);
        netRequest.request(bundle, new RegCallback(this, this));
    }

    protected final boolean checkInput() {
        if (!isMobileValid()) {
            showMessage(getString(R.string.mobile_invalid));
            return false;
        }
        // The code must have at least 4 characters, so "123" is rejected; the trimmed password
        // must have at least 6, so "12345" is rejected.
        if (codeInput.getText().toString().length() < 4) {
            showMessage(getString(R.string.verify_code_invalid));
            return false;
        }
        if (passwordInput.getText().toString().trim().length() <= 5) {
            showMessage(getString(R.string.reg_password_short));
            return false;
        }
        return true;
    }

    protected final void requestVerifyCode() {
        // The reset runs even for an invalid number, and it restarts the count at 30 if an earlier
        // countdown is still running.
        countdown = 30;
        if (isMobileValid()) {
            String tel = mobileInput.getText().toString().replaceAll(" ", "");
            NetRequest request = new GetMobileCode(this);
            Bundle bundle = new Bundle();
            bundle.putString("mobile", tel);
            bundle.putString("count", sendCount + "");// 发送的第多少次
            request.request(bundle, new MobileCodeCallback(this, this));

            // The countdown thread starts only after the request has been sent, so an invalid
            // number starts neither.
            new Thread(new CountdownTask(this)).start();
        } else {
            showMessage(getString(R.string.mobile_invalid));
            mobileInput.requestFocus();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Trace: starting at 30, the label shows (30) and countdown becomes 29, and so on
                // down to (2); at 1 the button is enabled again.
                if (countdown > 1) {
                    getCodeButton.setEnabled(false);
                    getCodeButton.setText(getString(R.string.get_verify_code_again) + "(" + (countdown--) + ")");
                    break;
                }
                getCodeButton.setEnabled(true);
                getCodeButton.setText(getString(R.string.get_verify_code));
                break;
        }
        // Returning false lets the Handler run its own handleMessage after this one.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_reg_step1);
        backButton = (Button) findViewById(R.id.tv_back);
        getCodeButton = (Button) findViewById(R.id.btn_get_code);
        registerButton = (Button) findViewById(R.id.tv_complete);
        helpButton = (Button) findViewById(R.id.btn_save);
        passwordInput = (EditText) findViewById(R.id.et_pwd);
        mobileInput = (EditText) findViewById(R.id.et_mobile);
        mobileInput.addTextChangedListener(new MobileTextWatcher(this, mobileInput));
        codeInput = (EditText) findViewById(R.id.et_code);
        registerButton.setOnClickListener(new RegCompleteClickListener(this));
        helpButton.setOnClickListener(new HelpClickListener(this));
        backButton.setOnClickListener(new RegBackClickListener(this));
        getCodeButton.setOnClickListener(new GetCodeClickListener(this));
        findViewById(R.id.et_code).setOnClickListener(new CodeInputClickListener(this));
        findViewById(R.id.tv_protocol_1).setOnClickListener(new AgreementIntroClickListener(this));
        findViewById(R.id.tv_Protocol_2).setOnClickListener(new AgreementClickListener(this));
        // Created after the views are bound, since handleMessage writes to getCodeButton.
        handler = new Handler(this);
        MobclickAgent.onEvent(this, "click_register");
    }
}
