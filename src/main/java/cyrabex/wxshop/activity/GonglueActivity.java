/*
 * Web page screen that, after the parent's setup, records the Umeng analytics event "MM
 * activities" on each creation.
 */
package cyrabex.wxshop.activity;

import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

public class GonglueActivity extends GeneralWebViewActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "MM activities");
    }
}
