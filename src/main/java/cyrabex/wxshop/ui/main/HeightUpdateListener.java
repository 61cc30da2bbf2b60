/*
 * Forwards each frame of a ValueAnimator to RegularUsersGuideActivity.changeHeight for one view;
 * the value is cast to Float, so only a float animator may drive it.
 */
package cyrabex.wxshop.ui.main;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Applies each animated value to the view's height.
 */
final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final RegularUsersGuideActivity activity;
	final View view;

	HeightUpdateListener(RegularUsersGuideActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	public final void onAnimationUpdate(ValueAnimator animation) {
		activity.changeHeight((Float) animation.getAnimatedValue(), view);
	}
}
