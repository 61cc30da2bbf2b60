package cyrabex.wxshop.ui.main;

import android.view.View;

import com.nineoldandroids.animation.ValueAnimator;

/**
 * Applies each animated value to the view's height.
 */
final class af implements ValueAnimator.AnimatorUpdateListener {

	final RegularUsersGuideActivity activity;
	final View view;

	af(RegularUsersGuideActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	public final void onAnimationUpdate(ValueAnimator animation) {
		activity.changeHeight((Float) animation.getAnimatedValue(), view);
	}
}
