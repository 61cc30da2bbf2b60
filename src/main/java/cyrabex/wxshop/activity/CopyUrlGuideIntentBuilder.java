/*
 * Targets the generated CopyUrlGuideActivity_ subclass. startForResult gets a result back only
 * when the context is an Activity; otherwise the guide just starts and no result returns.
 */
package cyrabex.wxshop.activity;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the intent that opens the copy-link guide.
 */
public final class CopyUrlGuideIntentBuilder extends ActivityIntentBuilder<CopyUrlGuideIntentBuilder> {

	public CopyUrlGuideIntentBuilder(Context context) {
		super(context, CopyUrlGuideActivity_.class);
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
