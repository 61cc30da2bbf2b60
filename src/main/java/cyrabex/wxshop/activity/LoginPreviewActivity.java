package cyrabex.wxshop.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cyrabex.wxshop.BaseActivity;

public class LoginPreviewActivity
  extends BaseActivity
{
  TextView loginOption;
  TextView registerOption;
  TextView helpOption;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // All option views are fetched from this layout and dereferenced at once, so each id must
    // exist in it.
    setContentView(2130903094);
    this.loginOption = ((TextView)findViewById(2131099781));
    this.registerOption = ((TextView)findViewById(2131099782));
    this.helpOption = ((TextView)findViewById(2131099783));
    this.loginOption.setOnClickListener(new LoginPreviewLoginClickListener(this));
    this.registerOption.setOnClickListener(new LoginPreviewRegisterClickListener(this));
    this.helpOption.setOnClickListener(new LoginPreviewHelpClickListener(this));
    // Tips and intro views get listeners without being kept as fields.
    findViewById(2131099780).setOnClickListener(new LoginPreviewTipsClickListener(this));
    findViewById(2131099779).setOnClickListener(new LoginPreviewIntroClickListener(this));
    ((ImageView)findViewById(2131099775)).setImageResource(2130837517);
  }
}
