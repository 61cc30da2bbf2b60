/*
 * Any click on the view it is bound to closes the intro page through exitActivity on the held
 * activity.
 */
package cyrabex.wxshop.activity;

import android.view.View;

final class Function1MainClickListener implements View.OnClickListener {

	final Function1Activity activity;

	Function1MainClickListener(Function1Activity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.exitActivity();
	}
}
