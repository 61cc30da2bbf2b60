package cyrabex.wxshop.net;

import android.content.Context;

/**
 * What the generated RetrofitWrapper_.getInstance_ gives: a new wrapper for each bean that uses one.
 */
public final class RetrofitWrapperProvider {

	public static RetrofitWrapper create(Context context) {
		// Each call gives a fresh wrapper, so headers are never shared between them.
		return new RetrofitWrapper();
	}
}
