/*
 * Guide screen for copying a link; its click handler closes the screen and shows a short toast
 * saying the link was copied.
 */
package cyrabex.wxshop.activity;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;

import cyrabex.wxshop.BaseActivity;
import cyrabex.wxshop.R;
import cyrabex.wxshop.ui.ToastUtil;

@EActivity(R.layout.copyurlguide_layout)
public class CopyUrlGuideActivity extends BaseActivity {
    @Click
    final void finishWithCopySuccess() {
        finish();
        ToastUtil.showShortToast(this, "链接复制成功");
    }
}
