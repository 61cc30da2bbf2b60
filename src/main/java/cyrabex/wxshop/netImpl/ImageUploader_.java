/*
 * Concrete ImageUploader built per Context: each getInstance_ call returns a new instance whose
 * retrofitWrapper is set in the constructor, before any upload can run.
 */
package cyrabex.wxshop.netImpl;

import android.content.Context;

import cyrabex.wxshop.net.RetrofitWrapperProvider;

public final class ImageUploader_ extends ImageUploader {
	private Context context_;

	private ImageUploader_(Context context) {
		context_ = context;
		init_();
	}

	public static ImageUploader_ getInstance_(Context context) {
		return new ImageUploader_(context);
	}

	private void init_() {
		retrofitWrapper = RetrofitWrapperProvider.create(context_);
	}
}
