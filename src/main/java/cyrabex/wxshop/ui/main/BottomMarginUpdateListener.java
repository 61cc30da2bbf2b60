/*
 * Forwards each frame of a ValueAnimator to RegularUsersGuideActivity.changeBottomMargin for one
 * view; the animated value is cast to Float, so a float animator must drive it.
 */
package cyrabex.wxshop.ui.main;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Applies each animated value to the view's bottom margin.
 */
final class BottomMarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final RegularUsersGuideActivity activity;
	final View view;

	BottomMarginUpdateListener(RegularUsersGuideActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	public final void onAnimationUpdate(ValueAnimator animation) {
		activity.changeBottomMargin((Float) animation.getAnimatedValue(), view);
	}
}
