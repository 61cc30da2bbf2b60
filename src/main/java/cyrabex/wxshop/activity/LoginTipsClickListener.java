package cyrabex.wxshop.activity;

import android.content.Intent;
import android.view.View;

import cyrabex.wxshop.config.UrlConfig;

final class LoginTipsClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginTipsClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, GonglueActivity.class)
				.putExtra("title", "开店攻略").putExtra("url", UrlConfig.getInstance().getTipsUrl()));
	}
}
