/*
 * Entry screen that offers login, registration and help options before login. onCreate sets the
 * layout, attaches a separate click listener to each option and to two extra views, and sets a
 * fixed background image. The field names do not match the view ids: loginOption holds tv_register
 * and registerOption holds tv_login.
 */
package cyrabex.wxshop.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;

public class LoginPreviewActivity
  extends BaseActivity
{
  TextView loginOption;
  TextView registerOption;
  TextView helpOption;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_login_preview);
    this.loginOption = ((TextView)findViewById(R.id.tv_register));
    this.registerOption = ((TextView)findViewById(R.id.tv_login));
    this.helpOption = ((TextView)findViewById(R.id.tv_old_login));
    this.loginOption.setOnClickListener(new LoginPreviewLoginClickListener(this));
    this.registerOption.setOnClickListener(new LoginPreviewRegisterClickListener(this));
    this.helpOption.setOnClickListener(new LoginPreviewHelpClickListener(this));
    // iv_show and tv_show get distinct listeners, one for tips and one for the intro.
    findViewById(R.id.iv_show).setOnClickListener(new LoginPreviewTipsClickListener(this));
    findViewById(R.id.tv_show).setOnClickListener(new LoginPreviewIntroClickListener(this));
    ((ImageView)findViewById(R.id.iv_bg)).setImageResource(R.drawable.az01);
  }
}
