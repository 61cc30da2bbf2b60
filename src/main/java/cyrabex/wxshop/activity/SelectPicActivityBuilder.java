/*
 * Targets the generated SelectPicActivity_ subclass. With an Activity as context the preset list
 * starts for a result; otherwise it simply starts, and its RESULT_OK cannot reach the caller.
 */
package cyrabex.wxshop.activity;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the intent that opens the list of preset backgrounds.
 */
public final class SelectPicActivityBuilder extends ActivityIntentBuilder<SelectPicActivityBuilder> {

	public SelectPicActivityBuilder(Context context) {
		super(context, SelectPicActivity_.class);
	}

	@Override
	public void startForResult(int requestCode) {
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			context.startActivity(intent);
		}
	}
}
