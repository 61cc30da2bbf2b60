/*
 * Closes the publish screen with the same exit animation pair that the activity uses for the back
 * key.
 */
package cyrabex.wxshop.activity.menu;

import android.view.View;

import cyrabex.wxshop.R;

class CloseClickListener implements View.OnClickListener {

	CloseClickListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.alpha_out,
				R.anim.slide_out_right);
	}

	final PublishActivity activity;
}
