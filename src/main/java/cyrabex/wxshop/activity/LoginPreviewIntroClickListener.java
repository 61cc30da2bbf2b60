/*
 * Opens the Function1Activity intro page over the start screen, which stays open beneath it.
 */
package cyrabex.wxshop.activity;

import android.content.Intent;
import android.view.View;

final class LoginPreviewIntroClickListener implements View.OnClickListener {

	final LoginPreviewActivity activity;

	LoginPreviewIntroClickListener(LoginPreviewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.startActivity(new Intent(activity, Function1Activity.class));
	}
}
