/*
 * Builds the intent for RegularUsersGuideActivity_ and, in startForResult, starts it from the most
 * specific starter it holds: a support fragment, then a framework fragment, then an activity
 * context. With only a non-activity context it falls back to startActivity, and no result comes
 * back.
 */
package cyrabex.wxshop.ui.main;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the intent that opens the regular users' guide; a result goes to the fragment or
 * activity that started it.
 */
public final class RegularUsersGuideIntentBuilder extends ActivityIntentBuilder<RegularUsersGuideIntentBuilder> {

	private Fragment fragment;
	private android.support.v4.app.Fragment supportFragment;

	public RegularUsersGuideIntentBuilder(Context context) {
		super(context, RegularUsersGuideActivity_.class);
	}

	/**
	 * The fragment's activity becomes the intent's context, so the fragment must already be
	 * attached when the builder is made.
	 */
	public RegularUsersGuideIntentBuilder(Fragment fragment) {
		super(fragment.getActivity(), RegularUsersGuideActivity_.class);
		this.fragment = fragment;
	}

	public RegularUsersGuideIntentBuilder(android.support.v4.app.Fragment supportFragment) {
		super(supportFragment.getActivity(), RegularUsersGuideActivity_.class);
		this.supportFragment = supportFragment;
	}

	@Override
	public void startForResult(int requestCode) {
		if (supportFragment != null) {
			supportFragment.startActivityForResult(intent, requestCode);
		} else if (fragment != null) {
			fragment.startActivityForResult(intent, requestCode);
		} else if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			context.startActivity(intent);
		}
	}
}
