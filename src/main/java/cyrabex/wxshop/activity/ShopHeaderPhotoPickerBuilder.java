/*
 * Wraps an intent aimed at ShopHeaderPhotoPickerActivity_ and starts it, asking for a result only
 * when the context can receive one.
 */
package cyrabex.wxshop.activity;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the intent that opens the shop background picker.
 */
public final class ShopHeaderPhotoPickerBuilder extends ActivityIntentBuilder<ShopHeaderPhotoPickerBuilder> {

	public ShopHeaderPhotoPickerBuilder(Context context) {
		super(context, ShopHeaderPhotoPickerActivity_.class);
	}

	@Override
	public void startForResult(int requestCode) {
		// Only an Activity can get onActivityResult; any other context starts the screen plainly,
		// so requestCode is dropped and no result ever comes back.
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			context.startActivity(intent);
		}
	}
}
