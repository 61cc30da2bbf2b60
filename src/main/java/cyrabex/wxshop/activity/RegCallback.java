/*
 * On success the mobile typed on the registration screen is stored as the last phone that logged
 * in, and the login screen opens next as the registration screen closes. A refusal shows errorMsg
 * in a dialog and the screen stays open.
 */
package cyrabex.wxshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.callback.BaseCallback;
import cyrabex.wxshop.ui.AppUtils;
import cyrabex.wxshop.ui.ToastUtil;

/**
 * A registered mobile goes on to the login screen, filled in; a refused one shows the server's
 * message.
 */
final class RegCallback extends BaseCallback {

	final RegStep1Activity activity;

	RegCallback(Context context, RegStep1Activity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Bundle data) {
		// The number is read from activity.mobile, not from the answer, so that field must still
		// hold the number that was registered.
		WxShopApplication.preferences.setPhone(activity.mobile);
		ToastUtil.showShortToast(activity, "注册成功");
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.finish();
	}

	@Override
	public final void onFailed(Bundle data) {
		AppUtils.showConfirmDialog(activity, null, activity.getString(R.string.reg_dialog_title),
				data.getString("errorMsg"), activity.getString(R.string.got_it), null, false);
	}
}
