/*
 * Login screen that checks the entered phone number and password, then sends them to the server.
 * onCreate prefills the phone field from the stored phone number, formatted with spaces, and
 * attaches a text watcher that keeps the field formatted. attemptLogin strips the spaces,
 * validates both fields, and shows a confirm dialog and focuses the bad field at the first
 * failure. When both fields pass, it sends a LoginImpl request whose result goes to
 * LoginResponseHandler.
 */
package cyrabex.wxshop.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.netImpl.LoginImpl;
import cyrabex.wxshop.net.NetRequest;
import cyrabex.wxshop.ui.AppUtils;

public class LoginActivity
  extends BaseActivity
{
  TextView backLink;
  EditText passwordInput;
  private View completeView;
  private EditText phoneInput;

  private void showMessageDialog(String message)
  {
    // The dialog has no title argument and a single dismiss button; the final false is passed
    // through to showConfirmDialog.
    AppUtils.showConfirmDialog(this, null, 
      getResources().getString(R.string.login_dialog_title), 
      message, 
      "知道了", 
      null, 
      false);
  }

  protected final void attemptLogin()
  {
    // Removes the spaces added by formatting, for example "123 4567 8901" becomes "12345678901"
    // before the length check.
    String phone = this.phoneInput.getText().toString().trim().replaceAll(" ", "");
    // The cheap length check runs first; isMobileNumber then checks the digits themselves, and
    // both failures show the same message.
    if (phone.length() != 11) {
      showMessageDialog(getString(R.string.mobile_invalid));
      this.phoneInput.requestFocus();
      return;
    }
    if (!AppUtils.isMobileNumber(phone)) {
      showMessageDialog(getString(R.string.mobile_invalid));
      this.phoneInput.requestFocus();
      return;
    }
    // The password is trimmed, so a password of only spaces counts as empty.
    String password = this.passwordInput.getText().toString().trim();
    if (password.equals("")) {
      showMessageDialog(getString(R.string.password_empty));
      this.passwordInput.requestFocus();
      return;
    }
    // A password with 1 to 5 characters is rejected as too short.
    if (password.length() < 6) {
      showMessageDialog(getString(R.string.password_short));
      this.passwordInput.requestFocus();
      return;
    }
    NetRequest request =new LoginImpl(this);
    Bundle reqBundle = new Bundle();
    reqBundle.putString("username", phone);
    reqBundle.putString("password", password);
    // The activity is passed twice, once for each of the handler's first two constructor
    // parameters.
    request.request(reqBundle, new LoginResponseHandler(this, this));
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_login);
    
    findViewById(R.id.layout_et_changePwd).setOnClickListener(new LoginTipsClickListener(this));
    this.backLink = (TextView)findViewById(R.id.tv_back);
    this.backLink.setOnClickListener(new LoginBackClickListener(this));
    

    this.phoneInput = ((EditText)findViewById(R.id.et_mobile));
    this.phoneInput
      .addTextChangedListener(new PhoneNumberTextWatcher(this, this.phoneInput));

    String phone = WxShopApplication.preferences.getPhone();
    // The saved phone number is shown in the same space-separated form that attemptLogin strips
    // back out.
    this.phoneInput.setText(AppUtils.formatPhoneNumber(phone, " "));
    
    this.passwordInput = ((EditText)findViewById(R.id.et_pwd));

    this.completeView = findViewById(R.id.tv_complete);
    this.completeView.setOnClickListener(new LoginCompleteClickListener(this));
    MobclickAgent.onEvent(this, "login");
  }
}
