package cyrabex.wxshop.activity;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {

	final RegStep1Activity activity;

	RegisterClickListener(RegStep1Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
