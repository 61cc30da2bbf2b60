package cyrabex.wxshop.activity;

import android.content.Context;
import android.os.Bundle;

import cyrabex.wxshop.callback.BaseCallback;
import cyrabex.wxshop.ui.ToastUtil;

/**
 * Counts a sent verify code; a refused request ends the countdown so the button can be used again.
 */
final class MobileCodeCallback extends BaseCallback {

	final RegStep1Activity activity;

	MobileCodeCallback(Context context, RegStep1Activity activity) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Bundle data) {
		// Once this is above zero, a tap on the code field offers to resend.
		activity.sendCount++;
		ToastUtil.showShortToast(activity, "验证码已发送");
	}

	@Override
	public final void onFailed(Bundle data) {
		RegStep1Activity.stopCountdown(activity);
		// Shows the server's errorMsg as it is given.
		ToastUtil.showShortToast(activity, data.getString("errorMsg"));
	}
}
