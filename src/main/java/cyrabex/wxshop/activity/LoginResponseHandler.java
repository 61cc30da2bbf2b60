/*
 * A successful login fills the shared UserInfo from the answer's fields, keeps the upload flag and
 * the mobile, logs a login_success event, opens the shop management screen and finishes the login
 * screen. A refused login shows the server's errorMsg in a dialog and leaves the screen open so it
 * can be tried again.
 */
package cyrabex.wxshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import cyrabex.wxshop.R;
import cyrabex.wxshop.WxShopApplication;
import cyrabex.wxshop.activity.menu.ManageShopActivity;
import cyrabex.wxshop.callback.BaseCallback;
import cyrabex.wxshop.ui.AppUtils;

/**
 * Keeps the session that a login returns and closes the screen; a refused login shows the
 * server's message.
 */
final class LoginResponseHandler extends BaseCallback {

	final LoginActivity activity;

	LoginResponseHandler(Context context, LoginActivity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Bundle data) {
		WxShopApplication.userInfo.set(data.getString("sessionid"), data.getString("shopid"),
				data.getString("shopname"), data.getString("avatar"), data.getString("nickname"),
				data.getString("openid"));
		// Only the exact string "1" turns cloud storage uploads on; a missing or any other value
		// turns them off.
		WxShopApplication.session.useQiniu = "1".equals(data.getString("useqiniu"));
		WxShopApplication.preferences.setPhone(data.getString("mobile"));
		MobclickAgent.onEvent(activity, "login_success");
		activity.startActivity(new Intent(activity, ManageShopActivity.class));
		activity.finish();
	}

	@Override
	public final void onFailed(Bundle data) {
		AppUtils.showConfirmDialog(activity, null, activity.getString(R.string.login_dialog_title),
				data.getString("errorMsg"), "知道了", null, false);
	}
}
